/*
 * Stand-in for the Facebook SDK's LoginResult (facebook-login 4.42.0 only reaches Facebook's servers,
 * out of reach here): a login of the local sign-in service.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
