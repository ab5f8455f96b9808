package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of op "pwdupdate", sent after the OTP was checked.
 */
public class UPCredentials {

    @SerializedName("op")
    public String op;

    @SerializedName("email")
    public String email;

    @SerializedName("npassword")
    public String npassword;
}
