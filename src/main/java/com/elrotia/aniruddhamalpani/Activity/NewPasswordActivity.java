/*
 * Last step of password reset: it takes the email from the intent extra "email", collects a new
 * password twice and sends it to the server. The change button runs checkValidations. That method
 * requires both fields, a network connection and equal entries before it calls changePWD.
 * changePWD posts a UPCredentials request through the shared Retrofit client and acts on the
 * reply's message text. A "Success" reply opens LoginActivity and finishes this screen; other
 * handled outcomes show a Snackbar anchored on the change button. Any touch-down also hides the
 * soft keyboard.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.ConnectionManager;
import com.elrotia.aniruddhamalpani.Modals.UPCredentials;
import com.elrotia.aniruddhamalpani.Modals.UpdatePasswordModal;
import com.elrotia.aniruddhamalpani.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordActivity extends AppCompatActivity {
    Toolbar toolbar;
    String email;
    Button backButton, changePasswordButton;
    EditText newPasswordField, confirmPasswordField;

    /**
     * enqueue returns at once, and the callback runs later on the main thread, where it may update
     * views. Only two message texts, compared ignoring case, are handled; any other message leaves
     * the screen unchanged with no feedback.
     */
    private void changePWD(String op, String email, String npassword) {
        ApiService service;
        service = RetrofitClient.getClient().create(ApiService.class);

        UPCredentials credentials = new UPCredentials();
        credentials.op = op;
        credentials.email = email;
        credentials.npassword = npassword;
        Call<UpdatePasswordModal> call = service.updatePassword(credentials);
        // Only the request URL is logged here, not the body that carries the password.
        Log.d("Tag", call.request().url().toString());
        call.enqueue(new Callback<UpdatePasswordModal>() {
            @Override
            public void onFailure(Call<UpdatePasswordModal> call, Throwable e) {
                Log.d("Response", "" + e.getMessage());
                showMessage("Please try again after some time.");
            }

            @Override
            public void onResponse(Call<UpdatePasswordModal> call, Response<UpdatePasswordModal> re) {
                UpdatePasswordModal modal = re.body();
                // Retrofit gives a null body for non-2xx responses and for empty replies, so both
                // show the retry message.
                if (modal == null) {
                    showMessage("Please try again after some time.");
                    return;
                }
                Log.d("Response", modal.getMessage());
                // On this reply both fields are cleared so the user types the password again from
                // scratch.
                if (modal.getMessage().toString().equalsIgnoreCase("please try again")) {
                    showMessage("please try again");
                    confirmPasswordField.setText("");
                    newPasswordField.setText("");

                } else if (modal.getMessage().toString().equalsIgnoreCase("Success")) {
                    Toast.makeText(NewPasswordActivity.this, "Your password is changed successfully.", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(NewPasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // finish() removes this screen from the back stack, so pressing back from the
                    // login screen does not reopen it.
                    finish();
                }
            }
        });
    }


    private void checkValidations() {
        if (newPasswordField.getText().toString().isEmpty() || confirmPasswordField.getText().toString().isEmpty())
            showMessage("Please enter both fields");
        else {
            ConnectionManager connectionManager = new ConnectionManager(this);
            if (connectionManager.isNetworkAvailable()) {
                if (connectionManager.isNetworkAvailable()) {
                    String newPassword = newPasswordField.getText().toString();
                    String confirmPassword = confirmPasswordField.getText().toString();
                    // The comparison is case-sensitive. Once it passes, confirmPassword equals
                    // newPassword, so it does not matter which one is sent.
                    if (confirmPassword.equals(newPassword)) {
                        changePWD("pwdupdate", email, confirmPassword);
                    } else {
                        // On a mismatch both fields are cleared, not just the confirmation.
                        showMessage("Password not matched.");
                        confirmPasswordField.setText("");
                        newPasswordField.setText("");
                    }
                }
            } else
                showMessage("Sorry No Internet Connection!");
        }
    }

    /**
     * Hides the keyboard using the window token of the view that currently has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    private void showMessage(String msg) {
        Snackbar.make(changePasswordButton, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acting only on ACTION_DOWN hides the keyboard once per gesture. The event is still
        // passed to super, so taps on fields and buttons work normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) { // verify if the soft keyboard is open
                hideSoftKeyboard(NewPasswordActivity.this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        Intent intent = getIntent();
        // Set by UpdatePasswordActivity and passed unchanged to the server as the account to
        // update.
        email = intent.getStringExtra("email");
        toolbar = findViewById(R.id.toolbar11);
        setSupportActionBar(toolbar);
        // An empty title keeps the toolbar from showing the activity label.
        getSupportActionBar().setTitle("");
        backButton = findViewById(R.id.btnBack6);
        changePasswordButton = findViewById(R.id.btncp);
        newPasswordField = findViewById(R.id.etNewPwd);
        confirmPasswordField = findViewById(R.id.etConfirmPwd);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();

            }
        });
    }
}
