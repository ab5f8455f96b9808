package com.elrotia.aniruddhamalpani.presentation.presenters.activity;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.activity.HomeView$$State;

/**
 * Each call returns a new HomeView$$State, the view state used by HomePresenter.
 */
public class HomePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new HomeView$$State();
  }
}
