/*
 * Supplies the view state for FontsPresenter: each getViewState() call returns a new
 * FontsView$$State, through which the presenter's commands reach the FontsView.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.FontsView$$State;

public class FontsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new FontsView$$State();
  }
}
