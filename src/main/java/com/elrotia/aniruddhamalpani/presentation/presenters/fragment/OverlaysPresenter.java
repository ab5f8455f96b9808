/*
 * Injects the overlay list and sends it to the view once from the constructor. The inject call
 * must come first, because overlays is unset until then. A chosen overlay's drawable id is decoded
 * on the calling thread into a bitmap, using the application component's context.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import android.graphics.BitmapFactory;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.Overlay;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.OverlaysView;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class OverlaysPresenter extends MvpPresenter<OverlaysView> {
    @Inject
    Lazy<List<Overlay>> overlays;

    public OverlaysPresenter() {
        App.getAppComponent().inject(this);

        // Lazy.get builds the list on first use, and the view state replays this setup to each
        // view that attaches later.
        getViewState().setupAdapter(overlays.get());
    }

    /**
     * Decodes the chosen overlay's image and hands it to the view.
     */
    public void changeOverlay(Overlay overlay) {
        getViewState().onOverlayChanged(BitmapFactory.decodeResource(
                App.getAppComponent().getContext().getResources(), overlay.getImage()));
    }
}
