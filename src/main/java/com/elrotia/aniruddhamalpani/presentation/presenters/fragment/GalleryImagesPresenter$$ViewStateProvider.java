package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.GalleryImagesView$$State;

/**
 * Each call returns a new GalleryImagesView$$State, the view state used by GalleryImagesPresenter.
 */
public class GalleryImagesPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new GalleryImagesView$$State();
  }
}
