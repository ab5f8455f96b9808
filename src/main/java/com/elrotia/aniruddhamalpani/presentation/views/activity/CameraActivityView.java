/*
 * View contract for the camera screen: the presenter supplies fragments to host, a ColorMatrix
 * filter, and can hide the filters button.
 */
package com.elrotia.aniruddhamalpani.presentation.views.activity;

import android.graphics.ColorMatrix;
import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpView;

public interface CameraActivityView extends MvpView {

    void setupFragment(Fragment cameraView);

    void hideFiltersButton();

    void setupCamera(Fragment fragment);

    void setFilter(ColorMatrix cameraFilter);
}
