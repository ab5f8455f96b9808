package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.Bitmap;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.elrotia.aniruddhamalpani.models.Frame;

import java.util.List;

/**
 * Both calls are queued and replayed on attach; a frame change replaces the one queued before.
 */
public interface FramesView extends MvpView {
    void setupAdapter(List<Frame> frames);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onFrameChanged(Bitmap frameBitmap);
}
