/*
 * Lists overlays in a horizontal strip and routes a tap through the presenter. The tapped overlay
 * goes to changeOverlay, and the bitmap that arrives in onOverlayChanged is drawn onto the
 * activity's ImageEditorView. onResume switches the editor to the OVERLAY tool, so the host layout
 * must hold image_editor_view.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapters.IconsAdapter;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.models.Overlay;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.OverlaysPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.OverlaysView;

import java.util.List;

/**
 * The overlays strip; the chosen overlay is drawn over the picture (a new choice replaces it).
 */
public class OverlaysFragment extends MvpAppCompatFragment implements OverlaysView {
    private Unbinder mUnbinder;

    @InjectPresenter
    OverlaysPresenter mPresenter;

    @BindView(R.id.recycler_view_overlays)
    RecyclerView mRecyclerView;

    /**
     * Fetched afresh from the host activity each time; nothing here keeps a reference to the
     * editor view.
     */
    private ImageEditorView getImageEditorView() {
        return getActivity().findViewById(R.id.image_editor_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_overlays, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on each resume so that returning here restores the OVERLAY tool after another
        // fragment changed it; the call is skipped when the tool already matches.
        if (getImageEditorView().getCurrentTool() != EditorTool.OVERLAY) {
            getImageEditorView().changeTool(EditorTool.OVERLAY);
        }
    }

    @Override
    public void setupAdapter(List<Overlay> overlays) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(new IconsAdapter<>(overlays, (overlay, icon, title) -> {
            // getImage is passed to setImageResource, so it must be a drawable resource id.
            icon.setImageResource(overlay.getImage());
            title.setText(overlay.getName());
        }, overlay -> mPresenter.changeOverlay(overlay)));
    }

    @Override
    public void onOverlayChanged(Bitmap bitmap) {
        // The bitmap is passed on to the editor view unchanged.
        getImageEditorView().drawOverPicture(bitmap);
    }
}
