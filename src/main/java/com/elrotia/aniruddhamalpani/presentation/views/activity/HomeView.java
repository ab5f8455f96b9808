/*
 * Home screen actions: show a denied-permission string resource, or open the camera at a Uri, the
 * photo editor, or the gallery.
 */
package com.elrotia.aniruddhamalpani.presentation.views.activity;

import android.net.Uri;
import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;

public interface HomeView extends MvpView {

    void showPermissionDenied(@StringRes int message);

    void startCamera(Uri photoUri);

    void startEditing(String photoPath);

    void startGallery();
}
