/*
 * Builds the slider for the tool named in its arguments and forwards each slider value to the
 * activity's ImageEditorView through setAdjustValue. The fragment must be created by newInstance,
 * since onCreateView reads the tool from the arguments; onResume then makes that tool the editor's
 * current one.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The slider of one adjustment (BRIGHTNESS ... VIGNETTE), -100..100 (FADE and VIGNETTE 0..100),
 * starting at 0: the picture changes as it moves.
 */
public class ImageAdjustmentFragment extends Fragment {
    private static final String ARG_TOOL = "tool";

    private Unbinder mUnbinder;
    private EditorTool mTool;

    @BindView(R.id.minValueTextView)
    TextView mMinValueTextView;
    @BindView(R.id.currentValueTextView)
    TextView mCurrentValueTextView;
    @BindView(R.id.maxValueTextView)
    TextView mMaxValueTextView;
    @BindView(R.id.seek_bar_adjust)
    DiscreteSeekBar mToolSeekBar;

    /**
     * The tool goes into the arguments rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static ImageAdjustmentFragment newInstance(EditorTool tool) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TOOL, tool);
        ImageAdjustmentFragment fragment = new ImageAdjustmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looked up on each call from the host activity, whose layout must contain image_editor_view;
     * it is never cached here.
     */
    private ImageEditorView getImageEditorView() {
        return getActivity().findViewById(R.id.image_editor_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_adjustment, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        mTool = (EditorTool) getArguments().getSerializable(ARG_TOOL);

        // Example: BRIGHTNESS gives a minimum of -100 and labels -100, 0 and 100; FADE gives 0, 0
        // and 100.
        int min = mTool == EditorTool.FADE || mTool == EditorTool.VIGNETTE ? 0 : -100;
        mToolSeekBar.setMin(min);
        mToolSeekBar.setMax(100);
        // The listener is attached only after this line, so setting the start value does not push
        // 0 to the editor.
        mToolSeekBar.setProgress(0);
        mMinValueTextView.setText(String.valueOf(min));
        mMaxValueTextView.setText(String.valueOf(100));
        mCurrentValueTextView.setText(String.valueOf(0));
        mToolSeekBar.setOnProgressChangeListener((seekBar, value, fromUser) -> {
            mCurrentValueTextView.setText(String.valueOf(value));
            // fromUser is not checked, so programmatic progress changes reach the editor as well.
            getImageEditorView().setAdjustValue(value);
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tool is set on resume rather than in onCreateView, so whichever fragment resumes
        // last decides the editor's tool.
        if (getImageEditorView().getCurrentTool() != mTool) {
            getImageEditorView().changeTool(mTool);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
