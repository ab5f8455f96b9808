package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to op "changePassword"; only "message" is read.
 */
public class ChangePasswordModal {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
