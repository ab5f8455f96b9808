/*
 * Injects the shared tool list when constructed and passes it to the view once, via setupTools.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.Tool;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.ToolsView;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class ToolsPresenter extends MvpPresenter<ToolsView> {

    @Inject Lazy<List<Tool>> tools;

    public ToolsPresenter() {
        // Must come before the get() below; until it runs the tools field is null.
        App.getAppComponent().inject(this);
        getViewState().setupTools(this.tools.get());
    }
}
