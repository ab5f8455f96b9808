/*
 * Supplies the view state for FiltersPresenter: each getViewState() call returns a new
 * FiltersView$$State, through which the presenter's commands reach the FiltersView.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.FiltersView$$State;

public class FiltersPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new FiltersView$$State();
  }
}
