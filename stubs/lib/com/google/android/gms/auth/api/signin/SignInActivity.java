/*
 * Part of the stand-in for Google Sign-In (play-services-auth 16.0.1 only reaches Google's
 * servers, out of reach here): the local sign-in service's screen, a small dialog asking for a
 * name and an e-mail (fields android:id/text1 and android:id/input). Sign in answers RESULT_OK
 * with them; Cancel answers RESULT_CANCELED.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInActivity extends Activity {

    static final String EXTRA_NAME = "name", EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText nameField = new EditText(this);
        nameField.setHint("Name");
        nameField.setId(android.R.id.text1);
        final EditText emailField = new EditText(this);
        emailField.setHint("E-mail");
        emailField.setId(android.R.id.input);
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(nameField);
        fields.addView(emailField);
        new AlertDialog.Builder(this)
                .setTitle("Sign in with Google")
                .setView(fields)
                .setCancelable(false)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK, new Intent()
                                .putExtra(EXTRA_NAME, nameField.getText().toString().trim())
                                .putExtra(EXTRA_EMAIL, emailField.getText().toString().trim()));
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
