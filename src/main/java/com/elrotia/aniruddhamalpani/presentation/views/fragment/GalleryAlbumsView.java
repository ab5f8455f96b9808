package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.models.ImageAlbum;

import java.util.List;

/**
 * GalleryAlbumsView$$State implements this interface and records each call so a view attaching
 * later can catch up.
 */
public interface GalleryAlbumsView extends MvpView {

    /**
     * To setup the adapter to list the albums
     *
     * @param albums List of albums
     */
    void setupAdapter(List<ImageAlbum> albums);

    /**
     * To display 'no images available' message
     */
    void showNoImages();
}
