package com.elrotia.aniruddhamalpani.presentation.presenters.activity;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.models.ImageAlbum;
import com.elrotia.aniruddhamalpani.presentation.views.activity.GalleryView;

/**
 * The gallery screen: the album tapped in the albums list has its images shown.
 */
@InjectViewState
public class GalleryPresenter extends MvpPresenter<GalleryView> {
    public void selectAlbum(ImageAlbum album) {
        getViewState().showImages(album);
    }
}
