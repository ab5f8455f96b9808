/*
 * Edits the alpha of a Paint that newInstance stores by reference, together with its starting
 * alpha. onCreateView turns the alpha into a 0..100 slider value. Each slider move writes the
 * alpha back to the paint, redraws the activity's image editor view and sends the percentage to
 * the presenter. The presenter answers through onTransparencyChanged with the label text. Both
 * buttons pop the back stack.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.IntensityPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.IntensityView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The filter's intensity, 0..100 %: the slider sets the filter paint's alpha, Apply keeps it,
 * Cancel puts back the alpha it had.
 */
public class TransparencyFragment extends MvpAppCompatFragment implements IntensityView {
    private Unbinder mUnbinder;
    private Paint mPaint;
    /**
     * Alpha the paint had when newInstance was called; onClickCancel writes it back.
     */
    private int mInitialAlpha;

    @InjectPresenter
    IntensityPresenter mPresenter;

    @BindView(R.id.transparencySeekBar)
    DiscreteSeekBar mSeekBar;
    @BindView(R.id.transparencyCurrentValueTextView)
    TextView mCurrentValueTextView;

    public static TransparencyFragment newInstance(Paint paint) {
        TransparencyFragment fragment = new TransparencyFragment();
        // Only the reference is kept, so every setAlpha changes the Paint that the caller and the
        // editor hold.
        fragment.mPaint = paint;
        fragment.mInitialAlpha = paint.getAlpha();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transparency, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        // Converts alpha 0..255 to a percentage. For example, alpha 128 gives round(12800 / 255f)
        // = round(50.2) = 50.
        int progress = Math.round(mPaint.getAlpha() * 100 / 255f);
        mSeekBar.setMin(0);
        mSeekBar.setMax(100);
        mSeekBar.setProgress(progress);
        // Sends the starting value once so the label shows it before the slider is touched.
        mPresenter.changeTransparency(progress);
        mSeekBar.setOnProgressChangeListener((seekBar, value, fromUser) -> {
            // The listener is registered after setProgress, so the initial value does not rewrite
            // the paint. fromUser is ignored, so later changes made in code also apply. The
            // conversion runs back the other way: 50 gives round(12750 / 100f) = round(127.5) =
            // 128, so an untouched value returns to its alpha.
            setAlpha(Math.round(value * 255 / 100f));
            mPresenter.changeTransparency(value);
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        // invalidate makes the editor view draw again with the paint's new alpha.
        getActivity().findViewById(R.id.image_editor_view).invalidate();
    }

    @Override
    public void onTransparencyChanged(String progress) {
        mCurrentValueTextView.setText(progress);
    }

    @OnClick(R.id.transparencyApplyButton)
    void onClickApply() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.transparencyCancelButton)
    void onClickCancel() {
        // Puts back the alpha from before the fragment opened; Apply simply leaves the current
        // alpha in place.
        setAlpha(mInitialAlpha);
        getFragmentManager().popBackStack();
    }
}
