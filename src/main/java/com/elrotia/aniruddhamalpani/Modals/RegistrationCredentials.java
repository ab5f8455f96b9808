/*
 * Gson writes each public field under its SerializedName key, so renaming a Java field leaves the
 * JSON key unchanged. No constructor is declared, so the caller sets every field, op included.
 */
package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of op "registration".
 */
public class RegistrationCredentials {

    @SerializedName("op")
    public String op;

    @SerializedName("email")
    public String email;

    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    @SerializedName("mobile")
    public String mobile;
}
