package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.ColorMatrix;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.elrotia.aniruddhamalpani.models.Filter;

import java.util.List;

/**
 * The adapter and filter calls use Moxy's default AddToEndStrategy and are replayed on attach; the
 * intensity click is not.
 */
public interface FiltersView extends MvpView {
    void setupFiltersAdapter(Uri imageUri, List<Filter> filters);

    void filterChanged(ColorMatrix colorMatrix);

    /**
     * A click, not state: SkipStrategy delivers it only to views attached at call time.
     */
    @StateStrategyType(SkipStrategy.class)
    void onChangeFilterIntensityClicked(Fragment intensityFragment);
}
