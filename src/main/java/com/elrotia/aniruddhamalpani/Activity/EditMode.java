/*
 * Takes an image path and a source tag from its intent and picks a flow from the source: from the
 * dashboard it opens TalkingPhotoActivity at once, and from the editor it shows a save-image
 * prompt. It then decodes the file into a bitmap, shows it, and writes it back to the same path as
 * JPEG. The edit button opens PreviewActivity with request code 1. onActivityResult reopens the
 * preview for as long as a "result" preference containing "1" is set, and it clears that
 * preference each time.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.elrotia.aniruddhamalpani.Prefs;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.displaySaveImageDialog;
import com.elrotia.aniruddhamalpani.ui.activities.PreviewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditMode extends AppCompatActivity {
/**
 * Holds the activity itself, which is handed to the save-image dialog as its context.
 */
public  Context context =  this;

    String imagePath;
    ImageView editImage;
    Button editButton , backButton;
    Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mode);
        imagePath = getIntent().getStringExtra("image path");
        String activity_from = getIntent().getStringExtra("Activity");


        // Without a path there is nothing to show or edit, so the activity closes before any view
        // lookup, and return keeps the rest of onCreate from running after finish.
        if ( imagePath == null){
            finish();
            return;
        }

        editImage = findViewById(R.id.imgEdit);
        editButton = findViewById(R.id.btnEdit);
        backButton = findViewById(R.id.btnBack3);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditMode.this, PreviewActivity.class);
                intent.putExtra("image path", imagePath);
                startActivityForResult(intent, 1);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditMode.this,DashboardActivity.class);

                startActivity(intent);
                finish();
            }
        });
        // "Dashboard" and "Editor" pick the follow-up flow, compared without regard to case; any
        // other value skips both and only loads the image below.
        if (activity_from.equalsIgnoreCase("Dashboard")) {
            // An empty path counts as no image, so the talking-photo screen is not launched.
            if (!imagePath.equalsIgnoreCase("")) {
                Intent intent = new Intent(this, TalkingPhotoActivity.class);
                intent.putExtra("image path", imagePath);
                intent.putExtra("Activity", "EditMode");
                startActivityForResult(intent, 1);
            }

        } else if (activity_from.equalsIgnoreCase("Editor")) {
            File file = new File(imagePath);
            new displaySaveImageDialog(context, bitmap, editImage).promptDialog(file);
        }




        FileInputStream in;
        try {
            in = new FileInputStream(imagePath);
            // The inner finally closes the input stream even if decoding throws, before the outer
            // catch blocks run.
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            editImage.setImageBitmap(bitmap);
            // Opening the output stream truncates the file, so the image is rewritten from the
            // decoded bitmap at JPEG quality 80 of 100; a file at this path that held another
            // format now holds JPEG bytes.
            FileOutputStream out = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (OutOfMemoryError e){
            Toast.makeText(this, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode",">>>>>>>>"+resultCode);
        if (requestCode == 1) {
            Log.e("result",">>>>>>>"+Prefs.getString("result",""));
            // The preference works as a one-shot flag: it is removed before the relaunch, so the
            // preview reopens again only if the child screen sets it once more; resultCode is only
            // logged and plays no part in the choice.
            if(Prefs.getString("result","").contains("1")) {
                Intent intent = new Intent(EditMode.this, PreviewActivity.class);
                Prefs.remove("result");
                intent.putExtra("image path", imagePath);
                startActivityForResult(intent, 1);
            }
        }
    }
    }
