/*
 * Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth 16.0.1 only reaches
 * Google's servers, out of reach here): the local sign-in service always asks for a name and an
 * e-mail, so the options hold nothing.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
