/*
 * Inflates the image-editing layout and keeps the "path" string extra from the launching intent in
 * a field; onResume only defers to the superclass.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrotia.aniruddhamalpani.R;

public class ImageEditingActivity extends AppCompatActivity {

    String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        path= getIntent().getStringExtra("path");

    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
