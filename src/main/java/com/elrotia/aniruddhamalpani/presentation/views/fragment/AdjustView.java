/*
 * Declares the adjust screen's calls: setupAdapter is replayed to views attaching later;
 * adjustChanged, under SkipStrategy, reaches only views attached at call time.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.elrotia.aniruddhamalpani.models.Adjust;

import java.util.List;

public interface AdjustView extends MvpView {
    void setupAdapter(List<Adjust> adjusts);

    @StateStrategyType(SkipStrategy.class)
    void adjustChanged(Fragment fragment);
}
