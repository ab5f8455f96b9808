package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.ColorMatrix;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.models.Filter;

import java.util.List;

/**
 * No strategy annotations, so every call uses Moxy's default AddToEndStrategy and is replayed on
 * attach.
 */
public interface FiltersView extends MvpView {
    void setupFiltersAdapter(Uri imageUri, List<Filter> filters);

    void filterChanged(ColorMatrix colorMatrix);

    /**
     * A click is queued like state, so a view attaching later receives it again.
     */
    void onChangeFilterIntensityClicked(Fragment filtersFragment);
}
