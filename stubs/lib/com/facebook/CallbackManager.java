/*
 * Stand-in for the Facebook SDK's CallbackManager (facebook-login 4.42.0 only reaches Facebook's
 * servers, out of reach here). The local sign-in service answers the login button's callback
 * directly from its dialog, so no result of it comes back through onActivityResult.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
