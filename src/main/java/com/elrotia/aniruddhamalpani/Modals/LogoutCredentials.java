package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of op "logout".
 */
public class LogoutCredentials {

    @SerializedName("op")
    public String op;

    @SerializedName("userid")
    public int userid;
}
