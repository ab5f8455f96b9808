/*
 * Declares the calls a screen listing sticker sets receives: filling its adapter with the sets,
 * and showing one set's stickers under a title.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.elrotia.aniruddhamalpani.models.Sticker;
import com.elrotia.aniruddhamalpani.models.StickersSet;

import java.util.ArrayList;
import java.util.List;

public interface StickersSetView extends MvpView {
    void setupAdapter(List<StickersSet> stickersSetList);

    /**
     * Skip strategy: this call is not queued, so a recreated view does not receive it again.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void showStickers(@StringRes int title, ArrayList<Sticker> stickerList);
}
