/*
 * Stand-in for Google Play services' ApiException (play-services-auth 16.0.1 only reaches Google's
 * servers, out of reach here): a failed sign-in of the local sign-in service.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
