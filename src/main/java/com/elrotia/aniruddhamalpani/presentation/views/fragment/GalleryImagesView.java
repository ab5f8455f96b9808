package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.elrotia.aniruddhamalpani.models.Image;

import java.util.List;

/**
 * GalleryImagesView$$State implements this interface and keeps each setupAdapter call for replay
 * to views attached later.
 */
public interface GalleryImagesView extends MvpView {

    /**
     * To setup the adapter to list the images
     *
     * @param images List of images
     */
    void setupAdapter(List<Image> images);

    /**
     * To edit the image selected
     *
     * @param imagePath Path of image selected
     */
    @StateStrategyType(SkipStrategy.class)
    void editImage(String imagePath);
}
