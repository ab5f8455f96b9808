/*
 * Relays a chosen editor tool straight to the tilt-shift view through its view state, keeping no
 * state itself and passing the tool on unchecked.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.TiltShiftView;

@InjectViewState
public class TiltShiftFragmentPresenter extends MvpPresenter<TiltShiftView> {

    public void changeTiltShift(EditorTool tool){
        getViewState().onTiltShiftChanged(tool);
    }
}
