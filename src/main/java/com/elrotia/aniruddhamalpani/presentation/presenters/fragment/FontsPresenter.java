/*
 * Fills the fonts panel: the constructor injects the Font list and sends it to the view's adapter.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.Font;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.FontsView;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class FontsPresenter extends MvpPresenter<FontsView> {
    @Inject
    List<Font> fonts;

    public FontsPresenter() {
        // Must precede setupAdapter, otherwise fonts is still null.
        App.getAppComponent().inject(this);

        getViewState().setupAdapter(fonts);
    }
}
