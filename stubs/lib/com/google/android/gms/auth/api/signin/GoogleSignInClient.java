/*
 * Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth 16.0.1 only reaches
 * Google's servers, out of reach here): starts the local sign-in service and signs out of it.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastSignedInAccount = null;
        return new Task<>(null, null);
    }
}
