/*
 * Injects the frame list, then sends it to the view once from the constructor. The inject call
 * must come first, because frames is unset until then. A chosen frame's drawable id is decoded
 * into a bitmap for the view.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import android.graphics.BitmapFactory;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.Frame;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.FramesView;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class FramesPresenter extends MvpPresenter<FramesView> {
    @Inject
    Lazy<List<Frame>> frames;

    public FramesPresenter() {
        App.getAppComponent().inject(this);

        // Lazy.get builds the list on first use. The view state records this command and replays
        // it to each view that attaches later.
        getViewState().setupAdapter(frames.get());
    }

    /**
     * Decodes the chosen frame's image and hands it to the view.
     */
    public void changeFrame(Frame frame) {
        // Decoding runs on the calling thread, using the application component's context.
        getViewState().onFrameChanged(BitmapFactory.decodeResource(
                App.getAppComponent().getContext().getResources(), frame.getImage()));
    }
}
