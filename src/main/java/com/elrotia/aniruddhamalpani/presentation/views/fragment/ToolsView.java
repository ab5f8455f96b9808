/*
 * Declares one call that gives a view the list of Tool items to show.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.models.Tool;

import java.util.List;

public interface ToolsView extends MvpView {
    void setupTools(List<Tool> tools);
}
