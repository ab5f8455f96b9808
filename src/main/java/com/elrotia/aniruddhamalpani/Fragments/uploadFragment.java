/*
 * Offers a button that takes a photo with the device camera and hands it to the EditMode activity.
 * A tap on the layout, or on the talking-photo text that forwards to it, checks permission through
 * DashboardActivity. The fragment then asks a camera app to write temp.jpg at the external storage
 * root through a FileProvider URI. When the camera returns successfully with request code 1,
 * onActivityResult finds that file, passes its path to EditMode and finishes the host activity.
 */
package com.elrotia.aniruddhamalpani.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.Activity.DashboardActivity;
import com.elrotia.aniruddhamalpani.Activity.EditMode;
import com.elrotia.aniruddhamalpani.R;

import java.io.File;

public class uploadFragment extends Fragment {
    LinearLayout clickLayout ;
    TextView talkingPhotoView;
    Bitmap photoBitmap;
    String imagePath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upload_image_fragment, container, false);
        clickLayout = view.findViewById(R.id.btnClick);
        talkingPhotoView = view.findViewById(R.id.talking_photo);
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                // Requires DashboardActivity.dashboardActivity to be set. The camera opens only
                // when checkPermission returns true.
                if (DashboardActivity.dashboardActivity.checkPermission(getActivity())) {
                    Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

                    // The authority is the app's package name plus ".provider", which must match a
                    // FileProvider the app declares, or getUriForFile throws.
                    Uri photoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    cameraintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Starts the camera only when some app can handle image capture; otherwise the
                    // tap does nothing. Request code 1 is what onActivityResult checks for.
                    if (cameraintent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivityForResult(cameraintent, 1);
                    }
                }
            }
        });
        talkingPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes taps on the text through the layout's listener, so both views share the
                // permission check and the camera launch.
                clickLayout.performClick();
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Scans the external storage root for temp.jpg, the name the capture intent wrote
                // to. If the file is absent, file stays the directory itself.
                File file = new File(Environment.getExternalStorageDirectory().toString());

                for (File temp : file.listFiles()) {
                    if (temp.getName().equals("temp.jpg")) {
                        file = temp;
                        break;
                    }
                }

                try {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    // The options carry no flags, so the whole image is decoded into memory, not
                    // just its bounds.
                    photoBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                    imagePath = file.getAbsolutePath();
                    Intent intent = new Intent(getActivity(), EditMode.class);
                    intent.putExtra("image path", imagePath);
                    intent.putExtra("Activity", "Dashboard");
                    startActivity(intent);
                    // Finishing the host activity means back from EditMode does not return to this
                    // screen.
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
