/*
 * Shows the device's albums either as a grid or as an empty state, driven by its presenter.
 * onCreate asks the presenter to fetch images, setupAdapter and showNoImages switch between the
 * grid and the no-images layout, and a tapped album is handed to the host GalleryActivity. The
 * bound views exist only between onCreateView and onDestroyView.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapters.IconsAdapter;
import com.elrotia.aniruddhamalpani.models.ImageAlbum;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.GalleryAlbumsPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.GalleryAlbumsView;
import com.elrotia.aniruddhamalpani.ui.activities.GalleryActivity;

import java.io.File;
import java.util.List;

/**
 * The device's albums, each as its newest picture over its name; a tap shows the album's images.
 * With no pictures, a take-photo button shows instead.
 */
public class GalleryAlbumsFragment extends MvpAppCompatFragment implements GalleryAlbumsView {
    /**
     * Exactly one of this and mNoImagesLinearLayout is visible once setupAdapter or showNoImages
     * has run.
     */
    @BindView(R.id.recycler_view_albums)
    RecyclerView mRecyclerView;
    @BindView(R.id.linear_layout_no_images)
    LinearLayout mNoImagesLinearLayout;
    private Unbinder mUnbinder;

    @InjectPresenter
    GalleryAlbumsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the MVP base class injects the presenter there;
        // before it, presenter would still be null.
        super.onCreate(savedInstanceState);
        presenter.fetchImages(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery_albums, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so this fragment no longer holds the destroyed
        // view hierarchy.
        mUnbinder.unbind();
    }

    @Override
    public void setupAdapter(List<ImageAlbum> albums) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoImagesLinearLayout.setVisibility(View.GONE);
        // Three columns: a list of 7 albums fills rows of 3, 3 and 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The click handler casts the host activity, so this fragment must be hosted by
        // GalleryActivity.
        mRecyclerView.setAdapter(new IconsAdapter<>(albums, (album, icon, title) -> {
            // Only the first image is loaded, so each album passed in needs at least one image, or
            // get(0) throws.
            Glide.with(this).load(new File(album.getImages().get(0).getPath())).into(icon);
            title.setText(album.getName());
        }, album -> ((GalleryActivity) getActivity()).selectAlbum(album)));
    }

    @Override
    public void showNoImages() {
        mRecyclerView.setVisibility(View.GONE);
        mNoImagesLinearLayout.setVisibility(View.VISIBLE);
    }

    void onClickTakePhoto() {
        // The editor's home, which opened the gallery, takes the photo.
        getActivity().setResult(Activity.RESULT_OK);
        // setResult comes before finish so that the result code is delivered to the activity that
        // started this one.
        getActivity().finish();
    }
}
