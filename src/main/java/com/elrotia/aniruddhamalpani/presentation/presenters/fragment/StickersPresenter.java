/*
 * Finds its sticker set by title resource id in the injected list and configures the view from the
 * constructor, so the title must be known when the presenter is created. A tapped sticker is
 * decoded with the caller's context.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.Sticker;
import com.elrotia.aniruddhamalpani.models.StickersSet;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows the stickers of the set with the given title and hands a tapped sticker's bitmap to the
 * view.
 */
@InjectViewState
public class StickersPresenter extends MvpPresenter<StickersView> {

    @Inject
    Lazy<List<StickersSet>> stickersSets;

    public StickersPresenter(@StringRes int title) {
        App.getAppComponent().inject(this);
        // setupAdapter is called once for each set whose title matches, and not at all when none
        // does. The subtitle below is set in every case.
        for (StickersSet stickersSet : stickersSets.get()) {
            if (stickersSet.getTitle() == title) {
                getViewState().setupAdapter(stickersSet.getStickers());
            }
        }
        getViewState().setupToolbarSubtitle(title);
    }

    public void stickerClicked(@NonNull Context context, Sticker sticker) {
        getViewState().addSticker(BitmapFactory.decodeResource(context.getResources(), sticker.getImage()));
    }
}
