/*
 * Declares one call that passes a view the currently chosen EditorTool.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;

public interface TiltShiftView extends MvpView {
    void onTiltShiftChanged(EditorTool currentTool);
}
