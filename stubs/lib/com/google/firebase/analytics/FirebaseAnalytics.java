/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics), an analytics service whose
 * served package is built on AndroidX, which this support-library app lacks: getInstance only; it
 * records nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
