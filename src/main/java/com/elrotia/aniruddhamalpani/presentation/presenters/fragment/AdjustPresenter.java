/*
 * Feeds the adjust panel. On creation it fills the view's adapter with the injected Adjust list,
 * and a chosen Adjust is answered by sending its fragment to the view.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.Adjust;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.AdjustView;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class AdjustPresenter extends MvpPresenter<AdjustView> {
    @Inject
    Lazy<List<Adjust>> adjusts;

    public AdjustPresenter() {
        // Must run before the next line; until the component fills adjusts, the field is null and
        // get() would throw.
        App.getAppComponent().inject(this);

        getViewState().setupAdapter(adjusts.get());
    }

    public void changeAdjust(Adjust adjust) {
        getViewState().adjustChanged(adjust.getFragment());
    }
}
