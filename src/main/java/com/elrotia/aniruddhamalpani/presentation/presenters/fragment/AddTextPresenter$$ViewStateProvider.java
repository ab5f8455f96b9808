/*
 * Supplies the view state for AddTextPresenter: each getViewState() call returns a new
 * AddTextView$$State, through which the presenter's commands reach the AddTextView.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.AddTextView$$State;

public class AddTextPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new AddTextView$$State();
  }
}
