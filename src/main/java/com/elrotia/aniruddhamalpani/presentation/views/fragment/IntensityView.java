package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.MvpView;

/**
 * Transparency arrives as a String, not as a number.
 */
public interface IntensityView extends MvpView {

    /**
     * Called when the selected transparency changes
     *
     * @param progress New transparency value
     */
    void onTransparencyChanged(String progress);
}
