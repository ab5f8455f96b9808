/*
 * Home screen that starts a photo edit. onClickCamera and onClickGallery go through askPermission,
 * and the result reaches HomePresenter, which calls back showPermissionDenied, startCamera,
 * startGallery or startEditing. Camera and gallery results return through onActivityResult to the
 * presenter or back to the camera flow. mRecreated and the presenter's restore state together
 * decide whether a call is only a replay to a recreated screen and should be skipped.
 */
package com.elrotia.aniruddhamalpani.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.presentation.presenters.activity.HomePresenter;
import com.elrotia.aniruddhamalpani.presentation.views.activity.HomeView;

/**
 * The editor's home: take a photo with the camera or pick one from the gallery, then crop and
 * edit it.
 */
public class HomeActivity extends MvpAppCompatActivity implements HomeView {
    /**
     * Each request code is distinct so onPermissionResult and onActivityResult can tell which
     * request is answering; the two permission codes also pick the presenter method.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    private static final int REQUEST_TAKE_PHOTO = 3;
    private static final int REQUEST_GALLERY = 4;

    @InjectPresenter
    HomePresenter mPresenter;
    // True from the creation of a recreated screen to its onResume.
    private boolean mRecreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // savedInstanceState is non-null only when the system rebuilds the screen, which is when
        // the view state replays old commands.
        mRecreated = savedInstanceState != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From here on isReplayToRecreatedScreen is false, so commands given after the screen is
        // back in front run even if the presenter still reports restore state.
        mRecreated = false;
    }

    void onClickCamera() {
        askPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION);
    }

    void onClickGallery() {
        askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE_PERMISSION);
    }

    private void askPermission(String permission, int requestCode) {
        // An already granted permission skips the dialog and takes the same presenter path as a
        // grant from the dialog.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionResult(requestCode, true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a denial; only the
        // first entry is read because one permission is asked each time.
        onPermissionResult(requestCode, grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    private void onPermissionResult(int requestCode, boolean granted) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            mPresenter.onCameraPermissionResult(this, granted);
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            mPresenter.onStoragePermissionResult(granted);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or a gallery closed without a result does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            mPresenter.onPhotoTaken();
        } else if (requestCode == REQUEST_GALLERY) {
            // The gallery's take-photo button (shown when there are no pictures).
            onClickCamera();
        }
    }

    /**
     * The view state replays every command to a recreated screen: what the old screen showed or
     * started is not shown or started again. A command given while this screen was stopped (a
     * result that comes before onStart) is replayed to the same screen and still runs.
     */
    private boolean isReplayToRecreatedScreen() {
        return mRecreated && mPresenter.isInRestoreState(this);
    }

    @Override
    public void showPermissionDenied(int message) {
        if (!isReplayToRecreatedScreen()) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void startCamera(Uri photoUri) {
        if (isReplayToRecreatedScreen()) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Lets the camera app write to the FileProvider uri built by the presenter.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void startEditing(String photoPath) {
        if (isReplayToRecreatedScreen()) {
            return;
        }
        Intent intent = new Intent(this, PreviewActivity.class);
        // The path travels under the extra key "image path", so the receiving screen must read
        // that same key.
        intent.putExtra("image path", photoPath);
        startActivity(intent);
    }

    @Override
    public void startGallery() {
        if (!isReplayToRecreatedScreen()) {
            // Started for a result so that RESULT_OK from the gallery's take-photo button leads
            // back into the camera flow in onActivityResult.
            startActivityForResult(new Intent(this, GalleryActivity.class), REQUEST_GALLERY);
        }
    }
}
