package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to op "logout"; only "message" is read.
 */
public class LogoutModal {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
