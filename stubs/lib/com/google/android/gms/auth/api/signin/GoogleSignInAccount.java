/*
 * Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth 16.0.1 only reaches
 * Google's servers, out of reach here): the name and e-mail given to the local sign-in service.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String displayName, email;

    GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
