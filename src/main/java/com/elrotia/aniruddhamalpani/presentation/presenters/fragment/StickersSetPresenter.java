/*
 * Shows sticker sets: on construction it injects the shared list and hands it to the view's
 * adapter, and a click on a set shows that set's title and stickers.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.StickersSet;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class StickersSetPresenter extends MvpPresenter<StickersSetView> {

    @Inject
    Lazy<List<StickersSet>> stickersSets;

    public StickersSetPresenter() {
        // Injection must run before the next line, or stickersSets would still be null there.
        App.getAppComponent().inject(this);
        getViewState().setupAdapter(this.stickersSets.get());
    }

    public void stickersSetClicked(StickersSet stickersSet) {
        ArrayList stickers = new ArrayList<>(stickersSet.getStickers());
        getViewState().showStickers(stickersSet.getTitle(), stickers);
    }
}
