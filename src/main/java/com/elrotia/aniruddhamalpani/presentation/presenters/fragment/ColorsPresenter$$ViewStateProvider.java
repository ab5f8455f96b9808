/*
 * Supplies the view state for ColorsPresenter: each getViewState() call returns a new
 * ColorsView$$State, through which the presenter's commands reach the ColorsView.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.ColorsView$$State;

public class ColorsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ColorsView$$State();
  }
}
