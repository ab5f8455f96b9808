package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of op "login"; email is the account's email.
 */
public class LoginCredentials {

    @SerializedName("op")
    public String op;

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;
}
