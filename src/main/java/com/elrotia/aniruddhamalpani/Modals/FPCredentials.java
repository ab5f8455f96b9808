package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of op "forgetpwd"; email holds the email or the mobile number.
 */
public class FPCredentials {

    @SerializedName("op")
    public String op;

    @SerializedName("email")
    public String email;
}
