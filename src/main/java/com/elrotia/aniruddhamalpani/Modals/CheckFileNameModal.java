package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to op "checkFile": "success" or "already exists..".
 */
public class CheckFileNameModal {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
