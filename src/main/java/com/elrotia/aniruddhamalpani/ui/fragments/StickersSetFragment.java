/*
 * Shows the sticker sets in a horizontal strip and opens a tapped set. The tap goes to the
 * presenter's stickersSetClicked, and showStickers asks the host EditorActivity to put a
 * StickersFragment for that set's title in place. onResume makes STICKERS the editor's tool, as
 * the stickers fragment does too, so the tool stays the same when moving between them.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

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
import com.elrotia.aniruddhamalpani.adapters.StickersSetAdapter;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.models.Sticker;
import com.elrotia.aniruddhamalpani.models.StickersSet;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersSetPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView;
import com.elrotia.aniruddhamalpani.ui.activities.EditorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers tool: lists the sticker sets; a tapped set opens its stickers.
 */
public class StickersSetFragment extends MvpAppCompatFragment implements StickersSetView {
    private Unbinder mUnbinder;

    @InjectPresenter
    StickersSetPresenter stickersSetPresenter;

    /**
     * Bound in onCreateView and cleared by the unbind in onDestroyView.
     */
    @BindView(R.id.stickersSetRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stickers_set, container, false);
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
        // The host layout must contain image_editor_view; it is looked up on each resume.
        ImageEditorView imageEditorView = getActivity().findViewById(R.id.image_editor_view);
        imageEditorView.changeTool(EditorTool.STICKERS);
    }

    @Override
    public void setupAdapter(List<StickersSet> stickersSetList) {
        // A new adapter replaces any earlier one each time the list is set.
        StickersSetAdapter stickersSetAdapter = new StickersSetAdapter(stickersSetList);
        stickersSetAdapter.setOnStickersSetClickListener(stickersSet -> stickersSetPresenter.stickersSetClicked(stickersSet));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(stickersSetAdapter);
    }

    /**
     * The cast requires the host to be EditorActivity; any other host throws ClassCastException.
     */
    @Override
    public void showStickers(int title, ArrayList<Sticker> stickerList) {
        // The stickers fragment finds the set's stickers by its title.
        ((EditorActivity) getActivity()).setupFragment(StickersFragment.newInstance(title));
    }
}
