package com.elrotia.aniruddhamalpani.presentation.presenters.activity;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.activity.GalleryView$$State;

/**
 * Each call returns a new GalleryView$$State, the view state used by GalleryPresenter.
 */
public class GalleryPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new GalleryView$$State();
  }
}
