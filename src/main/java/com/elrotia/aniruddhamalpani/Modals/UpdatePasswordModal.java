/*
 * Plain holder for a server reply that carries only a "message" string, mapped by Gson.
 */
package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordModal {
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("message")
    String message;
}
