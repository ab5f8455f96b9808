package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to op "multifiledelete"; only "message" is read.
 */
public class DeleteAllModal {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
