/*
 * Stand-in for the Facebook SDK's LoginManager (facebook-login 4.42.0 only reaches Facebook's servers,
 * out of reach here): logging out of the local sign-in service clears the current access token.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
