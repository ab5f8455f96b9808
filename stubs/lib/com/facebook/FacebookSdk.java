/*
 * Stand-in for the Facebook SDK (facebook-login 4.42.0), which only reaches Facebook's servers, out of
 * reach here: part of a plain local sign-in service. FacebookSdk keeps the application context it
 * was initialised with.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
