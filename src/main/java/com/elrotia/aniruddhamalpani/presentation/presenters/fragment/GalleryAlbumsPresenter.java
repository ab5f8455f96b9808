/*
 * Loads device images for the albums screen: each fetchImages call starts a new ImageFetchTask and
 * routes its result to the view.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import android.content.Context;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.GalleryAlbumsView;
import com.elrotia.aniruddhamalpani.tasks.ImageFetchTask;

@InjectViewState
public class GalleryAlbumsPresenter extends MvpPresenter<GalleryAlbumsView> {
    public void fetchImages(Context context) {
        ImageFetchTask fetchTask = new ImageFetchTask(context);

        // The listener is set before execute() so the result has somewhere to go. A null result
        // shows the no-images state, while a non-null list, even an empty one, goes to the
        // adapter.
        fetchTask.setOnImageLoadedListener(images -> {
            if (images != null) {
                getViewState().setupAdapter(images);
            } else {
                getViewState().showNoImages();
            }
        });
        fetchTask.execute();
    }
}
