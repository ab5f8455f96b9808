/*
 * Fills the colors panel: the constructor injects the EditorColor list and passes it straight to
 * the view's adapter.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.EditorColor;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.ColorsView;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class ColorsPresenter extends MvpPresenter<ColorsView> {
    @Inject
    List<EditorColor> colors;

    public ColorsPresenter() {
        // Injection has to come before setupAdapter, or colors is still null when handed to the
        // view.
        App.getAppComponent().inject(this);

        getViewState().setupAdapter(colors);
    }
}
