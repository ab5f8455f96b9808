package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.IntensityView;

/**
 * Presenter of the filter intensity screen (TransparencyFragment): passes the slider's value on
 * to the view as text.
 */
@InjectViewState
public class IntensityPresenter extends MvpPresenter<IntensityView> {

    public void changeTransparency(int progress) {
        getViewState().onTransparencyChanged(String.valueOf(progress));
    }
}
