/*
 * Declares the drawing screen's calls: colour and brush size lists for its adapters, and a brush
 * colour given as a colour int.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.support.annotation.ColorInt;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.models.BrushSize;
import com.elrotia.aniruddhamalpani.models.EditorColor;

import java.util.List;

public interface DrawingView extends MvpView {
    void setupColorsAdapter(List<EditorColor> colors);

    void setupSizesAdapter(List<BrushSize> sizes);

    void onBrushColorChanged(@ColorInt int color);
}
