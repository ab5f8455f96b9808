/*
 * Declares the calls a sticker screen receives: its sticker list, a toolbar subtitle string
 * resource, and single sticker bitmaps to add.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.Bitmap;
import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.elrotia.aniruddhamalpani.models.Sticker;

import java.util.List;

public interface StickersView extends MvpView {
    void setupAdapter(List<Sticker> stickerList);

    void setupToolbarSubtitle(@StringRes int title);

    /**
     * Not queued for replay, so a recreated view does not add the sticker again.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void addSticker(Bitmap sticker);
}
