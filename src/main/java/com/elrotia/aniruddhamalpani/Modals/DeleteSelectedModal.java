package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to op "selectedFileSdelete"; only "message" is read.
 */
public class DeleteSelectedModal {

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
