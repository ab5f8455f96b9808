package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to op "registration": the outcome message and the new account's id.
 */
public class RegistrationModal {

    @SerializedName("message")
    String message;

    @SerializedName("user_id")
    int user_id;

    public String getMessage() {
        return message;
    }

    public int getUser_id() {
        return user_id;
    }
}
