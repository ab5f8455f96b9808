/*
 * Gives a ToolsPresenter its tools field as a Lazy over the supplied provider, so the list of
 * tools is produced on the first get() and the same list is returned afterwards.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.Tool;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class ToolsPresenter_MembersInjector
    implements MembersInjector<ToolsPresenter> {
  private final Provider<List<Tool>> mToolsProvider;

  public ToolsPresenter_MembersInjector(
      Provider<List<Tool>> mToolsProvider) {
    assert mToolsProvider != null;
    this.mToolsProvider = mToolsProvider;
  }

  public static MembersInjector<ToolsPresenter> create(
      Provider<List<Tool>> mToolsProvider) {
    return new ToolsPresenter_MembersInjector(mToolsProvider);
  }

  @Override
  public void injectMembers(ToolsPresenter instance) {
    // injectMembers rejects a null presenter with its own message, while injectMTools below relies
    // on the field write to fail.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tools = DoubleCheck.lazy(mToolsProvider);
  }

  public static void injectMTools(
      ToolsPresenter instance, Provider<List<Tool>> mToolsProvider) {
    instance.tools = DoubleCheck.lazy(mToolsProvider);
  }
}
