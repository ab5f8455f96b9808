/*
 * Fills ColorsPresenter.colors by calling its Provider at once. Unlike the Lazy-based injectors,
 * the list is built during injection, and each injection asks the provider again.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.EditorColor;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class ColorsPresenter_MembersInjector implements MembersInjector<ColorsPresenter> {
  private final Provider<List<EditorColor>> mColorsProvider;

  public ColorsPresenter_MembersInjector(Provider<List<EditorColor>> mColorsProvider) {
    // Only enforced when Java assertions are enabled.
    assert mColorsProvider != null;
    this.mColorsProvider = mColorsProvider;
  }

  public static MembersInjector<ColorsPresenter> create(Provider<List<EditorColor>> mColorsProvider) {
    return new ColorsPresenter_MembersInjector(mColorsProvider);
  }

  @Override
  public void injectMembers(ColorsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.colors = mColorsProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check on instance.
   */
  public static void injectMColors(ColorsPresenter instance, Provider<List<EditorColor>> mColorsProvider) {
    instance.colors = mColorsProvider.get();
  }
}
