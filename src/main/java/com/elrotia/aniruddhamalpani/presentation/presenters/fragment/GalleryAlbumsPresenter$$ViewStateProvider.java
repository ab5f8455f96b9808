/*
 * Supplies the view state for GalleryAlbumsPresenter: each getViewState() call returns a new
 * GalleryAlbumsView$$State, through which the presenter's commands reach the GalleryAlbumsView.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.GalleryAlbumsView$$State;

public class GalleryAlbumsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new GalleryAlbumsView$$State();
  }
}
