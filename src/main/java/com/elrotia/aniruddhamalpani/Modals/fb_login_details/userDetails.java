package com.elrotia.aniruddhamalpani.Modals.fb_login_details;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target of the Facebook Graph "me" answer; only the name and the email are read.
 */
public class userDetails {

    @SerializedName("name")
    String name;

    @SerializedName("email")
    String email;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
