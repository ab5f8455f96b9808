/*
 * Stand-in for the Facebook SDK's AccessToken (facebook-login 4.42.0 only reaches Facebook's servers,
 * out of reach here): the token of the local sign-in service, holding the name and e-mail the person
 * gave and the permissions they declined (a field left empty). The current token lives until logOut.
 */
package com.facebook;

import java.util.Set;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    final String userId, name, email;
    private final Set<String> declinedPermissions;

    public AccessToken(String userId, String name, String email, Set<String> declinedPermissions) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.declinedPermissions = declinedPermissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }
}
