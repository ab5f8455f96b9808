/*
 * Handles login: onCreate wires three controls, and a login tap runs checkValidations, which then
 * calls loginUser. loginUser sends the credentials through Retrofit asynchronously, and the
 * callback either opens DashboardActivity or shows the server's message in an alert. One progress
 * dialog and one SessionManager are created in onCreate and reused for every attempt.
 * attachBaseContext wraps the context before any of this runs.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.ConnectionManager;
import com.elrotia.aniruddhamalpani.Modals.LoginCredentials;
import com.elrotia.aniruddhamalpani.Modals.LoginModal;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login screen: e-mail and password are sent with op "login"; on "loged in" the session is
 * created and the hub opens, any other answer is shown.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Wrapping the base context with ViewPump lets the inflation setup from App's ViewPump.init
     * apply to this screen's views. It must happen here, before onCreate inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private EditText etEmail, etPassword;
    private Button btnLogin, btnBack;
    private TextView tvForgotPassword;
    /**
     * Shown by loginUser and dismissed in both callbacks, so a failed or finished request never
     * leaves it on screen.
     */
    private ProgressDialog progressDialog;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        progressDialog = new ProgressDialog(LoginActivity.this);
        // Built from the application context, so it does not hold a reference to this activity.
        sessionManager = new SessionManager(getApplicationContext());

        etEmail = findViewById(R.id.etEmailId);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnBack = findViewById(R.id.back);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);

        // Back only finishes this screen, returning to whatever started it.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });
    }

    /**
     * The email is trimmed before the empty check but the password is not. An email of "  " counts
     * as empty, while a password of "  " passes and is sent exactly as typed.
     */
    private void checkValidations() {
        if (etEmail.getText().toString().trim().isEmpty() || etPassword.getText().toString().isEmpty()) {
            showMessage("Please insert proper details");
        } else if (!new ConnectionManager(LoginActivity.this).isNetworkAvailable()) {
            showMessage("Sorry No Internet Connection!");
        } else {
            loginUser("login", etEmail.getText().toString().trim(), etPassword.getText().toString());
        }
    }

    private void loginUser(String op, String email, String password) {
        // The dialog stays up until a callback dismisses it, which also covers taps that arrive
        // while the request is running.
        progressDialog.show();
        progressDialog.setMessage("Please wait...");
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        LoginCredentials loginCredentials = new LoginCredentials();
        loginCredentials.op = op;
        loginCredentials.email = email;
        loginCredentials.password = password;
        Call<LoginModal> call = apiService.loginUser(loginCredentials);

        // call.request() builds the request without sending it, so only the URL is logged here.
        Log.d("Tag", call.request().url().toString());

        // enqueue runs the request off the main thread; on Android, Retrofit delivers both
        // callbacks on the main thread, which is why they can touch views and start activities
        // directly.
        call.enqueue(new Callback<LoginModal>() {
            @Override
            public void onFailure(Call<LoginModal> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("Response", "" + t.getMessage());
                showMessage("Please try again after some time.");
            }

            @Override
            public void onResponse(Call<LoginModal> call, Response<LoginModal> response) {
                progressDialog.dismiss();
                LoginModal loginModal = response.body();
                // Retrofit gives a null body for non-2xx responses or an empty body; both get the
                // generic retry message.
                if (loginModal == null) {
                    showMessage("Please try again after some time.");
                } else if (loginModal.getMessage().equalsIgnoreCase("loged in")) {
                    // The user id arrives as text and must be decimal digits, for example "42"
                    // becomes 42.
                    sessionManager.createLoginSession(loginModal.getUsername(), loginModal.getEmail(), Integer.parseInt(loginModal.getUserId()), 0);
                    Intent finish_activity = new Intent(LoginActivity.this, DashboardActivity.class);
                    // CLEAR_TOP removes activities above an existing DashboardActivity in the
                    // task. finish() then drops this screen, so Back does not return to login.
                    finish_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(finish_activity);
                    finish();
                } else {
                    // Any other server message is shown as sent. Only the password is cleared, so
                    // the email stays for a retry.
                    showMessage(loginModal.getMessage());
                    etPassword.setText("");
                }
            }
        });
    }

    /**
     * Not cancelable, so only the OK button closes the alert.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(LoginActivity.this)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
