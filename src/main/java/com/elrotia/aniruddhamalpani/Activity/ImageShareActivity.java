package com.elrotia.aniruddhamalpani.Activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.CommonUtils.Utils;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.utils.LogHelper;
import com.squareup.picasso.Picasso;

/**
 * Share screen of one file: shows its picture (extra "path", a URL) and its name (extra "imagename",
 * "name@timestamp"), and shares them through the system's share chooser.
 */
public class ImageShareActivity extends AppCompatActivity {

    ImageView imageView;
    String name, path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share);
        path = getIntent().getStringExtra("path");
        name = LogHelper.getNameWithoutTimestamp(getIntent().getStringExtra("imagename"));
        imageView = findViewById(R.id.imgShare);
        ((TextView) findViewById(R.id.txtShareName)).setText(name);
        if (!Utils.isEmpty(path)) {
            Picasso.with(this).load(path).into(imageView);
        }
        findViewById(R.id.btnShareImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /** Sends the loaded picture with the name; before the picture has loaded, the name and its link. */
    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Utils.getImageUri(this, ((BitmapDrawable) drawable).getBitmap()));
            intent.putExtra(Intent.EXTRA_TEXT, name);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, name + "\n" + path);
        }
        startActivity(Intent.createChooser(intent, "Share File"));
    }
}
