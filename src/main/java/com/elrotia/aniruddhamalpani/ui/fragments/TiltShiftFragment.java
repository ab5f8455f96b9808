/*
 * Two buttons choose linear or radial tilt shift. Each passes its EditorTool to the presenter's
 * changeTiltShift, and the tool given to onTiltShiftChanged is set on the activity's
 * ImageEditorView.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.TiltShiftFragmentPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.TiltShiftView;

/**
 * Linear or radial tilt shift: the picture is blurred outside a band or a circle, which a finger
 * places on the picture.
 */
public class TiltShiftFragment extends MvpAppCompatFragment implements TiltShiftView {
    private Unbinder mUnbinder;

    /**
     * Injected by the MVP base class during onCreate, so it is set before the buttons, created
     * later in onCreateView, can be clicked.
     */
    @InjectPresenter
    TiltShiftFragmentPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tilt_shift, container, false);
        // No views are bound here, but bind is still needed to attach the @OnClick handlers, and
        // unbind later removes them.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @OnClick(R.id.button_linear_tilt_shift)
    void onClickLinear() {
        mPresenter.changeTiltShift(EditorTool.LINEAR_TILT_SHIFT);
    }

    @OnClick(R.id.button_radial_tilt_shift)
    void onClickRadial() {
        mPresenter.changeTiltShift(EditorTool.RADIAL_TILT_SHIFT);
    }

    /**
     * The host layout must hold image_editor_view; the lookup and cast happen on every call.
     */
    @Override
    public void onTiltShiftChanged(EditorTool currentTool) {
        ((ImageEditorView) getActivity().findViewById(R.id.image_editor_view)).setTiltShift(currentTool);
    }
}
