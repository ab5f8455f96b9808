/*
 * Stand-in for the Facebook SDK's FacebookCallback (facebook-login 4.42.0 only reaches Facebook's
 * servers, out of reach here): how the local sign-in service reports a login.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
