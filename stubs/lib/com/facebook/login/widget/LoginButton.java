/*
 * Stand-in for the Facebook SDK's LoginButton (facebook-login 4.42.0 only reaches Facebook's servers,
 * out of reach here): a click opens the local sign-in service, a small dialog asking for a name and
 * an e-mail (fields android:id/text1 and android:id/input). Log in makes them the current access
 * token and reports it to the registered callback. No permission is declined.
 */
package com.facebook.login.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;
import java.util.Locale;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReadPermissions(List<String> permissions) {
        // the local sign-in service hands out the name and e-mail whatever is asked
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        final EditText nameField = new EditText(getContext());
        nameField.setHint("Name");
        nameField.setId(android.R.id.text1);
        final EditText emailField = new EditText(getContext());
        emailField.setHint("E-mail");
        emailField.setId(android.R.id.input);
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        LinearLayout fields = new LinearLayout(getContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(nameField);
        fields.addView(emailField);
        new AlertDialog.Builder(getContext())
                .setTitle("Log in with Facebook")
                .setView(fields)
                .setCancelable(false)
                .setPositiveButton("Log in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameField.getText().toString().trim();
                        String email = emailField.getText().toString().trim();
                        String userId = String.valueOf(email.toLowerCase(Locale.ROOT).hashCode() & Integer.MAX_VALUE);
                        AccessToken accessToken = new AccessToken(userId, name, email);
                        AccessToken.setCurrentAccessToken(accessToken);
                        callback.onSuccess(new LoginResult(accessToken));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .show();
        return true;
    }
}
