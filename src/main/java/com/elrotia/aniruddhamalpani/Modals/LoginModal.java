package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to ops "login" and "fblogin": "loged in" with the account, or "Invalid user password".
 */
public class LoginModal {

    @SerializedName("message")
    String message;

    @SerializedName("username")
    String username;

    @SerializedName("email")
    String email;

    @SerializedName("userId")
    String userId;

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }
}
