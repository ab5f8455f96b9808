package com.elrotia.aniruddhamalpani.CommonUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.elrotia.aniruddhamalpani.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Makes the folder at this path under external storage, e.g. "/Make My Photo Talk/share". */
    public static boolean createDirIfNotExists(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        return dir.exists() || dir.mkdirs();
    }

    /** Writes the app's logo as logo.png in external storage, where the share encoding overlays it. */
    public static void saveImage(Context context) {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.makelogoe);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "logo.png"))) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Uri getImageUri(Context context, Bitmap bitmap) {
        return CameraUtils.getImageUri(context, bitmap);
    }

    /** A random number from min to max, both included. */
    public static int getRandomNumberInRange(int min, int max) {
        return RandomString.getRandomNumber(min, max);
    }
}
