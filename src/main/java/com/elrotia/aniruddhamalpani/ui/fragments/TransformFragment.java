/*
 * Shows three transform buttons. Each click tells the presenter which tool was chosen and switches
 * the host activity's ImageEditorView to that tool. Views and click handlers are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView. The library's generated binder assigns
 * mPresenter.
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
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.TransformPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.TransformView;

/**
 * Horizontal and vertical perspective and straighten: a button picks one, then a drag across the
 * picture sets how much.
 */
public class TransformFragment extends MvpAppCompatFragment implements TransformView {
    private Unbinder mUnbinder;

    @InjectPresenter
    TransformPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transform, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views and click
        // handlers.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears ButterKnife's references to the destroyed view hierarchy.
        mUnbinder.unbind();
    }

    private void setupTransform(EditorTool tool) {
        mPresenter.setupTransform(tool);
        // The editor view is in the host activity's layout, not this fragment's, so it is looked
        // up through getActivity.
        ImageEditorView imageEditorView = getActivity().findViewById(R.id.image_editor_view);
        // changeTool is called only when the tool differs, so pressing the active tool's button
        // again leaves the editor as it is.
        if (imageEditorView.getCurrentTool() != tool) {
            imageEditorView.changeTool(tool);
        }
    }

    @OnClick(R.id.transformHorizontalButton)
    void onClickTransformHorizontal() {
        setupTransform(EditorTool.TRANSFORM_HORIZONTAL);
    }

    @OnClick(R.id.transformStraightenButton)
    void onClickTransformStraighten() {
        setupTransform(EditorTool.TRANSFORM_STRAIGHTEN);
    }

    @OnClick(R.id.transformVerticalButton)
    void onClickTransformVertical() {
        setupTransform(EditorTool.TRANSFORM_VERTICAL);
    }
}
