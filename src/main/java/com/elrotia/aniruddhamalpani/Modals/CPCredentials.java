package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of op "changePassword"; opassword is the old password, npassword the new one.
 */
public class CPCredentials {

    @SerializedName("op")
    public String op;

    @SerializedName("email")
    public String email;

    @SerializedName("opassword")
    public String opassword;

    @SerializedName("npassword")
    public String npassword;
}
