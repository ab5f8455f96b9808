/*
 * Lets a logged-in user change their password. onCreate takes the email from the session, and the
 * change button runs checkValidations, which needs both fields filled and a network before
 * changePWD posts a changePassword request through Retrofit. The server's message decides the
 * outcome: a retry reply clears the fields, success opens the dashboard and closes this screen,
 * and errors show a Snackbar whose Retry runs the checks again.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.ConnectionManager;
import com.elrotia.aniruddhamalpani.Modals.CPCredentials;
import com.elrotia.aniruddhamalpani.Modals.ChangePasswordModal;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    Toolbar toolbar;
    Button backButton,changeButton;
    EditText oldPasswordField,newPasswordField;
    SessionManager sessionManager;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        sessionManager = new SessionManager(getApplicationContext());
        toolbar = findViewById(R.id.toolbar5);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        backButton = findViewById(R.id.btnBack2);
        changeButton = findViewById(R.id.btncp);
        oldPasswordField = findViewById(R.id.etOldPwd);
        newPasswordField = findViewById(R.id.etnewPwd);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // checkLogin runs first; email is read only for a logged-in session, otherwise it stays
        // null and goes into the request as null.
        sessionManager.checkLogin();
        if(sessionManager.isLoggedIn()){
            HashMap<String,String> user = sessionManager.getUserDetails();
            email = user.get("email");
        }

        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });
    }
    /**
     * op names the server operation. The call runs asynchronously, and Retrofit on Android
     * delivers its callbacks on the main thread, so they can update the views directly.
     */
    private void changePWD(String op, final String email, final String opassword, final String npassword) {
        ApiService service = RetrofitClient.getClient().create(ApiService.class);
        CPCredentials credentials = new CPCredentials();
        credentials.op = op;
        credentials.email = email;
        credentials.opassword = opassword;
        credentials.npassword = npassword;

        Call<ChangePasswordModal> call = service.changePassword(credentials);
        Log.d("Tag",call.request().url().toString());
        call.enqueue(new Callback<ChangePasswordModal>() {
            @Override
            public void onResponse(Call<ChangePasswordModal> call, Response<ChangePasswordModal> response) {
                ChangePasswordModal changePasswordModal = response.body();
                // Retrofit leaves the body null for an error status or a missing body, so that
                // case gets the generic message.
                if (changePasswordModal == null) {
                    showMessage("Please try again after some time.");
                    return;
                }
                Log.d("Response",changePasswordModal.getMessage());
                // Messages are compared ignoring case; any message other than these two leaves the
                // screen as it is, with no feedback.
                if(changePasswordModal.getMessage().toString().equalsIgnoreCase("please try again")){
                    showMessage("please try again");
                    oldPasswordField.setText("");
                    newPasswordField.setText("");
                }
                else if(changePasswordModal.getMessage().toString().equalsIgnoreCase("Success")){
                    // Finishing after opening the dashboard keeps back from returning to this
                    // form.
                    Intent intent = new Intent(ChangePasswordActivity.this,DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModal> call, Throwable t) {
                Log.d("Response", "" + t.getMessage());
                showMessage("Please try again after some time.");
            }


        });
    }

    /**
     * Fields are checked for emptiness only; no other password rule is applied here.
     */
    private void checkValidations() {
        if(oldPasswordField.getText().toString().isEmpty() || newPasswordField.getText().toString().isEmpty()){
            showMessage("Please enter both fields");
        }
        else {
            ConnectionManager connectionManager = new ConnectionManager(ChangePasswordActivity.this);
            if (!connectionManager.isNetworkAvailable()) showMessage("Sorry No Internet Connection!");
            else if (connectionManager.isNetworkAvailable()) {
                String op = "changePassword";
                final String opassword = oldPasswordField.getText().toString();
                final String npassword = newPasswordField.getText().toString();
                changePWD(op, email, opassword, npassword);
            }
        }
    }

    /**
     * Retry re-runs checkValidations with whatever the fields hold now, so after a retry reply has
     * cleared them it just asks for both fields again.
     */
    private void showMessage(String s) {
        Snackbar.make(changeButton,s, Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkValidations();
            }
        }).show();}
}
