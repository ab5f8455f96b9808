/*
 * Middle step of password reset: it receives the expected code ("OTP") and the email as intent
 * extras, and it opens with an alert asking the user to check their messages. The done button runs
 * checkValidations, which compares the typed code with the OTP. A match forwards the email to
 * NewPasswordActivity and finishes this screen. A mismatch shows an alert and clears the field. An
 * empty field only shows a Snackbar.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elrotia.aniruddhamalpani.R;

public class UpdatePasswordActivity extends AppCompatActivity {
    EditText codeField;
    Button backButton, donePasswordButton;
    String otp;
    String email;

    private void checkValidations() {
        if (codeField.getText().toString().isEmpty())
            showMessage("Please enter OTP.");
        else {
            // The comparison ignores case, so a typed "ab12" matches an expected "AB12". The check
            // runs on the device against the extra; no server call is made here.
            if (!otp.equalsIgnoreCase(codeField.getText().toString())) {
                showMessage2("Sorry, the code is not correct. Please enter the right OTP");
                codeField.setText("");
            } else if (otp.equalsIgnoreCase(codeField.getText().toString())) {
                Intent intent = new Intent(UpdatePasswordActivity.this, NewPasswordActivity.class);
                intent.putExtra("email", email);
                startActivity(intent);
                // Finishing here means back from NewPasswordActivity skips the code screen.
                finish();
            }
        }
    }

    private void showMessage(String msg) {
        Snackbar.make(donePasswordButton, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Modal alert: setCancelable(false) stops back presses and outside taps from closing it, so
     * only the Ok button dismisses it.
     */
    private void showMessage2(String msg) {
        AlertDialog.Builder dialogBuilder;
        dialogBuilder = new AlertDialog.Builder(UpdatePasswordActivity.this);
        getLayoutInflater();
        dialogBuilder.setTitle("Alert");
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog b = dialogBuilder.create();
        b.setCancelable(false);
        b.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // The alert is shown before the extras and views are read; it does not depend on them.
        showMessage2("Please check your email. We have sent you an OTP via email and check messages. Ifyou entered mobile number we sent password.");
        Intent intent = getIntent();
        otp = intent.getStringExtra("OTP");
        email = intent.getStringExtra("email");
        codeField = findViewById(R.id.etCode);
        backButton = findViewById(R.id.btnBack5);
        donePasswordButton = findViewById(R.id.btnDonePWD);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        donePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();

            }
        });
    }
}
