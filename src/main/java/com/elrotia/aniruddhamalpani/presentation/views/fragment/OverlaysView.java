package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.Bitmap;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.models.Overlay;

import java.util.List;

/**
 * OverlaysView$$State keeps each overlay Bitmap it records, holding a reference until the command
 * leaves the record.
 */
public interface OverlaysView extends MvpView {
    /**
     * To setup the adapter to list the overlays
     *
     * @param overlays List of overlays
     */
    void setupAdapter(List<Overlay> overlays);

    /**
     * Called when the selected overlay changes
     *
     * @param bitmap Selected overlay bitmap
     */
    void onOverlayChanged(Bitmap bitmap);
}
