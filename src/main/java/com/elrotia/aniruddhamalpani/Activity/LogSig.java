/*
 * Shows an entry choice screen with two buttons, one opening RegistrationActivity and the other
 * LoginActivity.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.elrotia.aniruddhamalpani.R;

public class LogSig extends AppCompatActivity {
    private Button btncreateacc, btnslogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_sig);
        btncreateacc = findViewById(R.id.btncreateacc);
        btnslogin = findViewById(R.id.btnslogin);
        btncreateacc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button starts its target screen and then finishes this one, so pressing
                // back from registration or login does not return to this choice screen.
                Intent intent = new Intent(LogSig.this, RegistrationActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btnslogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the create-account button: the login screen takes this screen's
                // place in the back stack.
                Intent intent = new Intent(LogSig.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
