/*
 * Stand-in for Google Play services' OnCompleteListener (play-services-auth 16.0.1 only reaches
 * Google's servers, out of reach here).
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
