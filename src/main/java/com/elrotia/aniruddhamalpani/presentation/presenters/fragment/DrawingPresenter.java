/*
 * Drives the drawing panel. The constructor injects lazy lists of brush sizes and colors and hands
 * both to the view's adapters, sizes first. A chosen color int is passed back to the view.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import android.content.Context;
import android.support.annotation.NonNull;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.BrushSize;
import com.elrotia.aniruddhamalpani.models.EditorColor;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.DrawingView;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class DrawingPresenter extends MvpPresenter<DrawingView> {
    @Inject
    Lazy<List<BrushSize>> brushSizes;
    @Inject
    Lazy<List<EditorColor>> brushColors;

    public DrawingPresenter() {
        // Fills both Lazy fields; the get() calls below then build each list on first use.
        App.getAppComponent().inject(this);

        getViewState().setupSizesAdapter(brushSizes.get());
        getViewState().setupColorsAdapter(brushColors.get());
    }

    /**
     * Forwards the color int unchanged to the view; no resource lookup happens here, unlike
     * AddTextPresenter.changeTextColor.
     */
    public void changeBrushColor(@NonNull Context context, int color) {
        getViewState().onBrushColorChanged(color);
    }
}
