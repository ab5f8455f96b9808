/*
 * The set's title resource id travels in the arguments to the presenter built by createPresenter.
 * setupAdapter fills a horizontal strip, setupToolbarSubtitle shows the title, and a tapped
 * sticker goes to the presenter's stickerClicked. A bitmap given to addSticker is placed on the
 * activity's ImageEditorView, and onDestroyView removes the subtitle again.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapters.StickersAdapter;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.models.Sticker;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView;

import java.util.List;

/**
 * The stickers of one set (its title in the toolbar's subtitle); a tapped sticker goes on the
 * picture.
 */
public class StickersFragment extends MvpAppCompatFragment implements StickersView {
    /**
     * Bundle key for the set's string resource id.
     */
    private static final String ARG_TITLE = "title";

    private Unbinder mUnbinder;

    @InjectPresenter
    StickersPresenter stickersPresenter;

    @BindView(R.id.stickersRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Use this factory: createPresenter reads the title from the arguments, and without them
     * getArguments would return null.
     */
    public static StickersFragment newInstance(@StringRes int title) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);

        StickersFragment fragment = new StickersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @ProvidePresenter
    StickersPresenter createPresenter() {
        // A missing key would read as 0, since Bundle.getInt defaults to it.
        return new StickersPresenter(getArguments().getInt(ARG_TITLE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stickers, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subtitle belongs to the activity's toolbar, which outlives this view, so it is
        // cleared here or it would stay after the stickers are gone.
        getToolbar().setSubtitle(null);
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, even when STICKERS is already the editor's tool.
        getImageEditorView().changeTool(EditorTool.STICKERS);
    }

    @Override
    public void setupAdapter(List<Sticker> stickerList) {
        StickersAdapter stickersAdapter = new StickersAdapter(stickerList);
        stickersAdapter.setOnStickerClickListener(sticker -> stickersPresenter.stickerClicked(getContext(), sticker));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(stickersAdapter);
    }

    @Override
    public void setupToolbarSubtitle(int title) {
        // This is the int overload of setSubtitle, so title must be a string resource id.
        getToolbar().setSubtitle(title);
    }

    @Override
    public void addSticker(Bitmap sticker) {
        getImageEditorView().addSticker(sticker);
    }

    private Toolbar getToolbar() {
        // Looked up each time in the host activity, whose layout must contain toolbar_editor.
        return getActivity().findViewById(R.id.toolbar_editor);
    }

    private ImageEditorView getImageEditorView() {
        return getActivity().findViewById(R.id.image_editor_view);
    }
}
