/*
 * Supplies the view state for AdjustPresenter: each getViewState() call returns a new
 * AdjustView$$State, through which the presenter's commands reach the AdjustView.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.AdjustView$$State;

public class AdjustPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new AdjustView$$State();
  }
}
