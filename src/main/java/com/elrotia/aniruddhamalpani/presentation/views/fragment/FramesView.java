package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.Bitmap;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.models.Frame;

import java.util.List;

/**
 * No strategy annotations, so both calls are queued and replayed on attach.
 */
public interface FramesView extends MvpView {
    void setupAdapter(List<Frame> frames);

    void onFrameChanged(Bitmap frameBitmap);
}
