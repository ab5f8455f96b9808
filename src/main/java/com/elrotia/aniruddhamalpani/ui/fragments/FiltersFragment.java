/*
 * Shows each filter as a thumbnail of the picture tinted by that filter's colour matrix, and
 * applies a tapped filter to the editor view. The presenter is built from the editor's bitmap and
 * fills the list through setupFiltersAdapter. A choice comes back through filterChanged as a
 * colour matrix set on the editor view, and an intensity request comes back through
 * onChangeFilterIntensityClicked as a fragment for EditorActivity to show. mSelectedFilter
 * remembers the last filter chosen here, so a repeat tap can be told apart.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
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
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.Glide;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapters.IconsAdapter;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.models.Filter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FiltersPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.FiltersView;
import com.elrotia.aniruddhamalpani.ui.activities.EditorActivity;

import java.util.List;

/**
 * The filters strip: each filter previewed on the picture. A tap sets the filter; another tap on
 * the filter that is set opens its intensity.
 */
public class FiltersFragment extends MvpAppCompatFragment implements FiltersView {
    private Unbinder mUnbinder;
    /**
     * The last filter passed to changeFilter, compared by reference rather than with equals.
     */
    private Filter mSelectedFilter;

    @InjectPresenter
    FiltersPresenter mPresenter;

    @BindView(R.id.recycler_view_filters)
    RecyclerView mFiltersRecyclerView;

    @ProvidePresenter
    FiltersPresenter provideFiltersPresenter() {
        // Reads the editor view's bitmap at the moment the presenter is made, so that picture is
        // the one the presenter gets.
        return new FiltersPresenter(getContext(), getImageEditorView().getImageBitmap());
    }

    private ImageEditorView getImageEditorView() {
        return getActivity().findViewById(R.id.image_editor_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filters, container, false);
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
        // changeTool runs only on a switch from another tool; when FILTERS is already current it
        // is not called again.
        if (getImageEditorView().getCurrentTool() != EditorTool.FILTERS) {
            getImageEditorView().changeTool(EditorTool.FILTERS);
        }
    }

    @Override
    public void setupFiltersAdapter(Uri imageUri, List<Filter> filters) {
        mFiltersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mFiltersRecyclerView.setAdapter(new IconsAdapter<>(filters, (filter, icon, title) -> {
            // Every thumbnail loads the same picture; the ImageView's colour filter then tints it
            // with that filter's matrix, leaving the picture itself unchanged.
            Glide.with(this).load(imageUri).into(icon);
            icon.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
            title.setText(filter.getName());
        }, filter -> {
            // Example: tapping filter A applies it; tapping A again while the editor's filter
            // paint has a colour filter opens the intensity control instead. If that paint has no
            // colour filter, the repeat tap applies A again.
            if (filter == mSelectedFilter && getImageEditorView().getFilterPaint().getColorFilter() != null) {
                mPresenter.changeFilterIntensity(getImageEditorView().getFilterPaint());
            } else {
                mSelectedFilter = filter;
                mPresenter.changeFilter(filter);
            }
        }));
    }

    @Override
    public void filterChanged(ColorMatrix colorMatrix) {
        // The matrix goes to the editor view, which renders the picture through it.
        getImageEditorView().setFilter(colorMatrix);
    }

    @Override
    public void onChangeFilterIntensityClicked(Fragment intensityFragment) {
        ((EditorActivity) getActivity()).setupFragment(intensityFragment);
    }
}
