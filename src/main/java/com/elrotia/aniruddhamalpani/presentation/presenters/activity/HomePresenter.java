package com.elrotia.aniruddhamalpani.presentation.presenters.activity;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.presentation.views.activity.HomeView;

import java.io.File;

/**
 * The editor's home: a photo taken into a new file of the app's pictures folder is edited, the
 * gallery is opened; each needs its permission.
 */
@InjectViewState
public class HomePresenter extends MvpPresenter<HomeView> {
    private String mPhotoPath;

    public void onCameraPermissionResult(Context context, boolean granted) {
        if (!granted) {
            getViewState().showPermissionDenied(R.string.camera_permission_denied);
            return;
        }
        File photo = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "photo_" + System.currentTimeMillis() + ".jpg");
        mPhotoPath = photo.getAbsolutePath();
        // The camera app writes the photo through the app's FileProvider (xml/provider_paths).
        getViewState().startCamera(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo));
    }

    public void onPhotoTaken() {
        getViewState().startEditing(mPhotoPath);
    }

    public void onStoragePermissionResult(boolean granted) {
        if (granted) {
            getViewState().startGallery();
        } else {
            getViewState().showPermissionDenied(R.string.storage_permission_denied);
        }
    }
}
