/*
 * Hosts the horizontal list of adjustments in the editor screen and selects the editor view's
 * adjust tool whenever it resumes. The presenter fills the list through setupAdapter; a tap goes
 * to the presenter, which answers through adjustChanged with the fragment for that adjustment, and
 * the host EditorActivity shows that fragment.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.elrotia.aniruddhamalpani.models.Adjust;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.AdjustPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.AdjustView;
import com.elrotia.aniruddhamalpani.ui.activities.EditorActivity;

import java.util.List;

/**
 * The adjustments strip; a tap opens that adjustment's slider. Coming back here finishes the
 * adjustment as one undo step.
 */
public class AdjustFragment extends MvpAppCompatFragment implements AdjustView {
    /**
     * Released in onDestroyView because the fragment can outlive its view.
     */
    private Unbinder mUnbinder;

    @InjectPresenter
    AdjustPresenter mPresenter;

    @BindView(R.id.recycler_view_adjust)
    RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_adjust, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Runs on every resume, so the tool is set to ADJUST again each time this strip comes back;
     * the host must hold an ImageEditorView with id image_editor_view.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ImageEditorView) getActivity().findViewById(R.id.image_editor_view)).changeTool(EditorTool.ADJUST);
    }

    @Override
    public void setupAdapter(List<Adjust> adjusts) {
        // A new horizontal layout manager and adapter are built on every call.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // The first lambda fills each row's icon and title from the adjustment; the second sends a
        // tapped adjustment to the presenter.
        mRecyclerView.setAdapter(new IconsAdapter<>(adjusts, (adjust, icon, title) -> {
            icon.setImageResource(adjust.getIcon());
            title.setText(adjust.getName());
        }, adjust -> mPresenter.changeAdjust(adjust)));
    }

    /**
     * The cast requires EditorActivity as the host.
     */
    @Override
    public void adjustChanged(Fragment fragment) {
        ((EditorActivity) getActivity()).setupFragment(fragment);
    }
}
