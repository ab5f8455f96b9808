/*
 * Stand-in for Google Sign-In's GoogleSignIn (play-services-auth 16.0.1 only reaches Google's
 * servers, out of reach here): the local sign-in service. The sign-in intent opens SignInActivity;
 * its answer becomes the signed-in account, and an answer without an e-mail (cancelled) a failed
 * task.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_EMAIL);
        if (TextUtils.isEmpty(email)) {
            return new Task<>(null, new ApiException("12501: sign-in cancelled"));
        }
        String name = data.getStringExtra(SignInActivity.EXTRA_NAME);
        lastSignedInAccount = new GoogleSignInAccount(TextUtils.isEmpty(name) ? null : name, email);
        return new Task<>(lastSignedInAccount, null);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }
}
