/*
 * Shows an edited picture and asks whether to save it, then writes it as a JPEG on external
 * storage and opens TalkingPhotoActivity with the saved path. promptDialog first loads the given
 * file into the shared bitmap field and the ImageView, so all later saves write that image rather
 * than the constructor's bitmap. Choosing Yes saves into the pictures folder and No into its temp
 * subfolder. In both cases saveTempFile then writes a second copy to the same folder before
 * launching the activity in EditMode.
 */
package com.elrotia.aniruddhamalpani;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.Toast;

import com.elrotia.aniruddhamalpani.Activity.TalkingPhotoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class displaySaveImageDialog {
    Context context;
    Bitmap bitmap;
    ImageView imageView;

    public displaySaveImageDialog(Context context, Bitmap bitmap, ImageView imageView) {
        this.context = context;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    /**
     * Writes the bitmap at JPEG quality 80 into the pictures folder, creating it if needed;
     * returns false only when opening or writing the stream throws an IOException.
     */
    private boolean saveImage() {
        File path = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/pictures/");
        if (!path.exists()) {
            path.mkdirs();
        }
        String dateFormat = "yyyyMMdd'T'HHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // The pattern has one-second resolution, giving names like picture_<8 date digits>T<6 time
        // digits>.jpg. Two saves to one folder within the same second therefore share a name, and
        // the later one overwrites the earlier.
        String imageName = "picture_" + sdf.format(new Date()) + ".jpg";
        File imageFile = new File(path, imageName);
        try (OutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG,80,fileOutputStream);
            fileOutputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same as saveImage but writes into the temp subfolder used by the No choice.
     */
    private boolean saveImage2() {
        File path = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/pictures/temp/");
        if (!path.exists()) {
            path.mkdirs();
        }
        String dateFormat = "yyyyMMdd'T'HHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String imageName = "picture_" + sdf.format(new Date()) + ".jpg";
        File imageFile = new File(path, imageName);
        try (OutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG,80,fileOutputStream);
            fileOutputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A check of 1 writes into the pictures folder and 2 into temp; any other value does nothing.
     * After closing the stream it starts TalkingPhotoActivity with the absolute path under "image
     * path" and "EditMode" under "Activity". Any exception skips the launch and is only logged.
     */
    private void saveTempFile(Bitmap bitmap, int check) {
        File storageDir;
        if (check == 1) {
            storageDir = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/pictures/");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            String dateFormat = "yyyyMMdd'T'HHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            String imageName = "picture_" + sdf.format(new Date()) + ".jpg";
            File imageFile = new File(storageDir, imageName);
            OutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.close();
                Intent intent = new Intent(context, TalkingPhotoActivity.class);
                intent.putExtra("image path", imageFile.getAbsolutePath());
                intent.putExtra("Activity","EditMode");
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (check == 2) {
            storageDir = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/pictures/temp/");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            String dateFormat = "yyyyMMdd'T'HHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            String imageName = "picture_" + sdf.format(new Date()) + ".jpg";
            File imageFile = new File(storageDir, imageName);
            OutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.close();
                Intent intent = new Intent(context, TalkingPhotoActivity.class);
                intent.putExtra("image path", imageFile.getAbsolutePath());
                intent.putExtra("Activity","EditMode");
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the bitmap field with the decoded file before showing it; if decoding fails,
     * decodeStream returns null and that becomes the field value.
     */
    private void updateImage(File file) {
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
            imageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file must be loaded before the dialog is built, because both buttons save whatever the
     * bitmap field holds at click time.
     */
    public void promptDialog(File file) {
        updateImage(file);
        AlertDialog.Builder dialogBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = new AlertDialog.Builder(context);
        } else {
            dialogBuilder = new AlertDialog.Builder(context);
        }
        // setCancelable(false) means back or an outside tap cannot close the dialog, so the user
        // must pick Yes or No.
        dialogBuilder.setTitle("Message").setMessage("Do you want to save this edited picture?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // saveImage and saveTempFile each write their own file, so Yes leaves two
                        // JPEGs in the pictures folder unless both land in the same second.
                        if (saveImage()) {
                            saveTempFile(bitmap, 1);
                        } else {
                            Toast.makeText(context, "Error during image saving", Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No still writes to disk, into temp, and launches the editor with that copy;
                // dismiss runs before the launch, and on failure only a toast is shown.
                if (saveImage2()) {
                    dialog.dismiss();
                    saveTempFile(bitmap, 2);
                } else {
                    Toast.makeText(context, "Error during image saving", Toast.LENGTH_LONG).show();
                }
            }
        }).setCancelable(false).show();
    }
}
