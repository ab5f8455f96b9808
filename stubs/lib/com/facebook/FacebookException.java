/*
 * Stand-in for the Facebook SDK's FacebookException (facebook-login 4.42.0 only reaches Facebook's
 * servers, out of reach here).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
