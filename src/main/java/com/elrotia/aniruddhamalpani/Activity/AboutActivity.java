/*
 * Shows the about screen: a toolbar with an empty title, the installed version name read from the
 * package manager, and a back button that just closes the screen.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.R;

public class AboutActivity extends AppCompatActivity {
    Toolbar toolbar;
    Button backButton;
    TextView versionText, aboutInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar = findViewById(R.id.toolbar12);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        versionText = findViewById(R.id.versionCode);
        aboutInfo = findViewById(R.id.about_info);
        backButton = findViewById(R.id.btnBack7);

        try {
            // Flags 0 asks for basic package data only; if the lookup throws, the exception is
            // only logged and the version text keeps whatever the layout gave it.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            // For a versionName of 2.1 this shows "Version : 2.1".
            versionText.setText("Version :"+" "+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
