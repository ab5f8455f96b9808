/*
 * Gallery screen contract with a single call that receives an ImageAlbum to display.
 */
package com.elrotia.aniruddhamalpani.presentation.views.activity;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.models.ImageAlbum;

public interface GalleryView extends MvpView {
    void showImages(ImageAlbum imageAlbum);
}
