/*
 * Collects an email or mobile number, checks that it is non-empty and that a network is available,
 * then sends a "forgetpwd" request through Retrofit to obtain a one-time password. On a success
 * reply the OTP and the entered identifier go to UpdatePasswordActivity and this screen finishes.
 * "email not found" and network failures show a Snackbar, and other replies are dropped. A
 * touch-down anywhere on the screen hides the soft keyboard while it is open.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.ConnectionManager;
import com.elrotia.aniruddhamalpani.Modals.FPCredentials;
import com.elrotia.aniruddhamalpani.Modals.FPModal;
import com.elrotia.aniruddhamalpani.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {


    EditText emailField;
    Button backButton, sendOtpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emailField = findViewById(R.id.etForgotPWD);
        backButton = findViewById(R.id.btnBack2);
        sendOtpButton = findViewById(R.id.btnSendOTP);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });

    }

    /**
     * Only emptiness is checked, with no email or phone format test, so whitespace-only input
     * passes and is sent exactly as typed.
     */
    private void checkValidations() {
        String msg;
        ConnectionManager connectionManager;
        if (!emailField.getText().toString().isEmpty()) {
            connectionManager = new ConnectionManager(ForgotPasswordActivity.this);
            if (connectionManager.isNetworkAvailable()) {
                if (connectionManager.isNetworkAvailable()) {

                    // The operation name travels in the request's op field next to the identifier
                    // the user typed.
                    getOTP("forgetpwd", emailField.getText().toString());

                }
            } else {
                msg = "Sorry No Internet Connection!";
                showMessage(msg);
            }
        } else {
            msg = "Please enter Email or Mobile Number.";
            showMessage(msg);
        }
    }


    private void getOTP(String op, String email) {
        ApiService service = RetrofitClient.getClient().create(ApiService.class);
        FPCredentials fpCredentials = new FPCredentials();
        fpCredentials.op = op;
        fpCredentials.email = email;

        Call<FPModal> call = service.getOTP(fpCredentials);
        // call.request() builds the request without sending it, so this logs the final URL before
        // the call is queued.
        Log.d("Tag", call.request().url().toString());
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the callbacks can show messages and start
        // activities directly.
        call.enqueue(new Callback<FPModal>() {
            @Override
            public void onResponse(Call<FPModal> call, Response<FPModal> response) {
                FPModal fpModal = response.body();
                // body() is null for a non-2xx response or an empty body, and such a reply is
                // dropped with no message shown.
                if (fpModal == null) {
                    return;
                }
                Log.d("Response", fpModal.getMessage() + "\t" + fpModal.getSmsSuccess());
                Intent intent;


                // Branch order matters: "Success" with an empty SMS status is taken first, so the
                // third branch only sees "Success" with a non-empty SMS status and needs it to
                // equal "sms sent" regardless of case. For example, "Success" with "" opens
                // UpdatePasswordActivity through the first branch, while "Success" with "failed"
                // reaches the final return.
                if (fpModal.getMessage().toString().equalsIgnoreCase("Success")
                        && TextUtils.isEmpty(fpModal.getSmsSuccess())) {
                    intent = new Intent(ForgotPasswordActivity.this, UpdatePasswordActivity.class);
                } else if (fpModal.getMessage().toString().equalsIgnoreCase("email not found")) {
                    showMessage("email not found");
                    return;
                } else if (fpModal.getMessage().toString().equalsIgnoreCase("Success")
                        && fpModal.getSmsSuccess().equalsIgnoreCase("sms sent")) {
                    intent = new Intent(ForgotPasswordActivity.this, UpdatePasswordActivity.class);

                } else {
                    return;
                }
                // The OTP goes to the next screen with the identifier, and emailField is read
                // again at this point, so any text edited while the request was pending is what
                // gets forwarded.
                intent.putExtra("OTP", fpModal.getOtp());
                intent.putExtra("email", emailField.getText().toString());
                startActivity(intent);
                finish();

            }

            @Override
            public void onFailure(Call<FPModal> call, Throwable t) {
                Log.d("Response", "" + t.getMessage());
                // Connection errors and failures to convert the response both end here with the
                // same retry message.
                showMessage("Please try again after some time.");
            }
        });

    }

    /**
     * Hides the keyboard using the window token of whichever view in the given activity currently
     * has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    private void showMessage(String msg) {
        Snackbar.make(sendOtpButton, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the press starts the check, not moves or the release, so one tap hides the keyboard
        // once; the event still goes to super so buttons and fields keep getting touches.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager manager = (InputMethodManager) ForgotPasswordActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // isAcceptingText is true only while an input connection is active, so the hide call
            // is skipped when no field is being edited.
            if (manager.isAcceptingText()) {
                ForgotPasswordActivity.hideSoftKeyboard(ForgotPasswordActivity.this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
