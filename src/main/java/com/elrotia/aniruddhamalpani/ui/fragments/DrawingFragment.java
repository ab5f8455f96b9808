/*
 * Sets up the drawing tool's two horizontal lists, brush sizes and colours, and keeps the editor
 * view's brush in step with them. A size tap goes straight to the editor view, while a colour tap
 * is resolved to an ARGB int and handed to the presenter. onBrushColorChanged is where a colour
 * reaches both the editor view and the colour button. Each resume selects the drawing tool on the
 * editor view, which every method finds by id in the host activity.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapters.BrushSizesAdapter;
import com.elrotia.aniruddhamalpani.adapters.ColorsAdapter;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.core.model.Drawing;
import com.elrotia.aniruddhamalpani.models.BrushSize;
import com.elrotia.aniruddhamalpani.models.EditorColor;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.DrawingPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.DrawingView;

import java.util.List;

/**
 * The drawing tool: a finger on the picture draws in the chosen brush size and colour;
 * mBrushColorButton shows the brush colour.
 */
public class DrawingFragment extends MvpAppCompatFragment implements DrawingView {
    private Unbinder mUnbinder;

    @InjectPresenter
    DrawingPresenter drawingPresenter;

    @BindView(R.id.recycler_view_sizes)
    RecyclerView mSizesRecyclerView;
    @BindView(R.id.recycler_view_colors)
    RecyclerView mColorsRecyclerView;
    /**
     * Shows the current brush colour by tinting its image.
     */
    @BindView(R.id.buttontest)
    ImageButton mBrushColorButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drawing, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // A new view starts with the default brush colour until one is chosen.
        getImageEditorView().setBrushColor(Drawing.DEFAULT_COLOR);
        mBrushColorButton.setColorFilter(Drawing.DEFAULT_COLOR);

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
        // Unlike the filters and frames strips, this sets the tool on every resume, even when it
        // is already DRAWING.
        getImageEditorView().changeTool(EditorTool.DRAWING);
    }

    @Override
    public void setupColorsAdapter(List<EditorColor> colors) {
        ColorsAdapter colorsAdapter = new ColorsAdapter(colors);
        // color.getColor() is a resource id, resolved with the fragment's context before the
        // presenter sees it.
        colorsAdapter.setOnColorClickListener(color -> drawingPresenter.changeBrushColor(getContext(),
                ContextCompat.getColor(getContext(), color.getColor())));
        mColorsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mColorsRecyclerView.setAdapter(colorsAdapter);
    }

    @Override
    public void setupSizesAdapter(List<BrushSize> sizes) {
        BrushSizesAdapter sizesAdapter = new BrushSizesAdapter(sizes);
        // Size taps bypass the presenter and set the size on the editor view directly.
        sizesAdapter.setOnSizeClickListener(size -> getImageEditorView().setBrushSize(size.getSize()));
        mSizesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSizesRecyclerView.setAdapter(sizesAdapter);
    }

    @Override
    public void onBrushColorChanged(int color) {
        // Updates both the editor's brush and the button tint, so the two always show the same
        // colour after this call.
        getImageEditorView().setBrushColor(color);
        mBrushColorButton.setColorFilter(color);
    }

    /**
     * Looks the editor view up in the host activity on each call, so the fragment must be
     * attached; getActivity() returns null otherwise.
     */
    private ImageEditorView getImageEditorView() {
        return getActivity().findViewById(R.id.image_editor_view);
    }
}
