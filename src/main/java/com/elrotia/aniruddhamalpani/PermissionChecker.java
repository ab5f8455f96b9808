/*
 * Checks whether read-storage, camera and audio-recording permissions are all granted. The Context
 * must be an AppCompatActivity. When Android says a rationale should be shown, an indefinite
 * Snackbar asks the user to grant them.
 */
package com.elrotia.aniruddhamalpani;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;

public class PermissionChecker {

    Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean checkPermission(Button button) {
        int result;
        int result2;
        int result1;

        result = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
        result1 = ContextCompat.checkSelfPermission(context, CAMERA);
        result2 = ContextCompat.checkSelfPermission(context, RECORD_AUDIO);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // are granted; one denial gives -1 and three give -3.
        if (result + result1 + result2 != PackageManager.PERMISSION_GRANTED) {
            // These casts throw ClassCastException unless the Context is an AppCompatActivity. The
            // Snackbar appears only if at least one permission was denied earlier without the user
            // choosing not to be asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context, RECORD_AUDIO)) {

                Snackbar.make(button, context.getResources().getString(R.string.please_grant_perm), Snackbar.LENGTH_INDEFINITE)
                        .setAction(context.getResources().getString(R.string.enable_cap), new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
            // False is returned whenever any permission is missing, whether or not the Snackbar
            // was shown.
            return false;
        }
        return true;
    }

}
