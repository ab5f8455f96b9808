/*
 * Carries a GoogleSignInClient in a Serializable object; the field is transient, so serialized
 * copies lose it.
 */
package com.elrotia.aniruddhamalpani;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.io.Serializable;

public class MyLoginInterface implements Serializable {

    transient GoogleSignInClient signInClient;

    public MyLoginInterface(GoogleSignInClient signInClient) {
        this.signInClient = signInClient;
    }
}
