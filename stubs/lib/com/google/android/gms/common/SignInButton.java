/*
 * Stand-in for Google Sign-In's SignInButton (play-services-auth 16.0.1 only reaches Google's
 * servers, out of reach here): a plain view the layout holds; the app signs in through its own
 * button.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SignInButton extends FrameLayout {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
