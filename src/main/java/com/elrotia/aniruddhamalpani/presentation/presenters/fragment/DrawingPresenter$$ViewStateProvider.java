/*
 * Supplies the view state for DrawingPresenter: each getViewState() call returns a new
 * DrawingView$$State, through which the presenter's commands reach the DrawingView.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.DrawingView$$State;

public class DrawingPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new DrawingView$$State();
  }
}
