/*
 * Gives each TiltShiftFragmentPresenter a new TiltShiftView$$State, the view-state object through
 * which the MVP library relays, and can replay, its commands to views.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.TiltShiftView$$State;

public class TiltShiftFragmentPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TiltShiftView$$State();
    }
}
