/*
 * Shows the frame choices in a horizontal list, each as its image and name, and sends a tapped
 * frame to the presenter. The presenter answers through onFrameChanged with a bitmap, which goes
 * to the editor view. On resume the frames tool is selected on the editor view only when another
 * tool is current.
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
import com.elrotia.aniruddhamalpani.models.Frame;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FramesPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.FramesView;

import java.util.List;

/**
 * The frames strip; the chosen frame is drawn over the picture (a new choice replaces it).
 */
public class FramesFragment extends MvpAppCompatFragment implements FramesView {
    private Unbinder mUnbinder;

    @InjectPresenter
    FramesPresenter mPresenter;

    @BindView(R.id.recycler_view_frames)
    RecyclerView mRecyclerView;

    /**
     * Found by id in the host activity on each call, so the fragment must be attached.
     */
    private ImageEditorView getImageEditorView() {
        return getActivity().findViewById(R.id.image_editor_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_frames, container, false);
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
        // Skips changeTool when FRAMES is already the current tool.
        if (getImageEditorView().getCurrentTool() != EditorTool.FRAMES) {
            getImageEditorView().changeTool(EditorTool.FRAMES);
        }
    }

    @Override
    public void setupAdapter(List<Frame> frames) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(new IconsAdapter<>(frames, (frame, icon, title) -> {
            // getImage() is a drawable resource id, shown as the row's icon.
            icon.setImageResource(frame.getImage());
            title.setText(frame.getName());
        }, frame -> mPresenter.changeFrame(frame)));
    }

    @Override
    public void onFrameChanged(Bitmap frameBitmap) {
        // The presenter chooses the bitmap; this method only hands it to the editor view.
        getImageEditorView().drawOverPicture(frameBitmap);
    }
}
