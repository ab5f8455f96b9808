/*
 * Stand-in for the Facebook SDK's AccessToken (facebook-login 4.42.0 only reaches Facebook's servers,
 * out of reach here): the token of the local sign-in service, holding the name and e-mail the person
 * gave; it declines no permission. The current token lives until logOut.
 */
package com.facebook;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    final String userId, name, email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public Set<String> getDeclinedPermissions() {
        return Collections.emptySet();
    }
}
