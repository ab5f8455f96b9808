/*
 * Declares one call that hands the colours screen its list of EditorColor items.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.models.EditorColor;

import java.util.List;

public interface ColorsView extends MvpView {
    void setupAdapter(List<EditorColor> colors);
}
