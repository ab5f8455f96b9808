/*
 * Keeps the album's images read from the fragment arguments at construction time. It shows them
 * once, when the first view attaches, and turns a tapped image into its file path for editing.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import android.os.Bundle;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.models.Image;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.GalleryImagesView;
import com.elrotia.aniruddhamalpani.ui.fragments.GalleryImagesFragment;

import java.util.List;

/**
 * An album's images, taken from GalleryImagesFragment's arguments; the one tapped is edited.
 */
@InjectViewState
public class GalleryImagesPresenter extends MvpPresenter<GalleryImagesView> {
    private List<Image> mImages;

    public GalleryImagesPresenter(Bundle args) {
        // Bundle gives null when ARG_IMAGES is absent, and that null would then reach
        // setupAdapter.
        mImages = args.getParcelableArrayList(GalleryImagesFragment.ARG_IMAGES);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // This runs only for the first view; views attached later get the adapter through the view
        // state's replay.
        getViewState().setupAdapter(mImages);
    }

    public void setImageForEdit(Image image) {
        // Only the path is handed on; the view opens the editor from it.
        getViewState().editImage(image.getPath());
    }
}
