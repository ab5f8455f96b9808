/*
 * Fragment that shows a list of Image objects as a three-column grid and passes a tapped image on
 * for preview. newInstance stores the list in the fragment arguments, and createPresenter hands
 * those arguments to the presenter. The presenter fills the grid through setupAdapter, and a tap
 * goes back to the presenter's setImageForEdit. editImage is the view call that opens
 * PreviewActivity with an image path.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapters.ImagesAdapter;
import com.elrotia.aniruddhamalpani.models.Image;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.GalleryImagesPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.GalleryImagesView;
import com.elrotia.aniruddhamalpani.ui.activities.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryImagesFragment extends MvpAppCompatFragment implements GalleryImagesView {

    /**
     * Bundle key for the image list; the whole arguments bundle goes to the presenter in
     * createPresenter.
     */
    public static final String ARG_IMAGES = "images";
    @BindView(R.id.recycler_view_images)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;

    @InjectPresenter
    GalleryImagesPresenter presenter;

    public static GalleryImagesFragment newInstance(ArrayList<Image> images) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_IMAGES, images);

        GalleryImagesFragment fragment = new GalleryImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void editImage(final String path) {
        final Intent intent = new Intent(getActivity(), PreviewActivity.class);
        intent.putExtra("image path", path);

        startActivity(intent);
        // The host activity is finished after the preview starts, so pressing back from the
        // preview does not return to this grid.
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery_images, container, false);
        mUnbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mRecyclerView to null, so setupAdapter must not run between onDestroyView
        // and the next onCreateView.
        mUnbinder.unbind();
    }

    @Override
    public void setupAdapter(List<Image> images) {
        final ImagesAdapter adapter = new ImagesAdapter(images);
        adapter.setOnImageClickListener(image -> presenter.setImageForEdit(image));
        // The grid always has three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);
    }

    @ProvidePresenter
    GalleryImagesPresenter createPresenter() {
        // Reads getArguments, so the fragment must be made through newInstance, or given
        // arguments, before the presenter is created.
        return new GalleryImagesPresenter(getArguments());
    }

}
