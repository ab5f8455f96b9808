/*
 * Fills FontsPresenter.fonts by calling its Provider right away, so the Font list exists as soon
 * as injection returns rather than on first use.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.Font;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FontsPresenter_MembersInjector implements MembersInjector<FontsPresenter> {
  private final Provider<List<Font>> mFontsProvider;

  public FontsPresenter_MembersInjector(Provider<List<Font>> mFontsProvider) {
    // Checked only when Java assertions are enabled.
    assert mFontsProvider != null;
    this.mFontsProvider = mFontsProvider;
  }

  public static MembersInjector<FontsPresenter> create(Provider<List<Font>> mFontsProvider) {
    return new FontsPresenter_MembersInjector(mFontsProvider);
  }

  @Override
  public void injectMembers(FontsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fonts = mFontsProvider.get();
  }

  /**
   * Static form of the same eager assignment, with no null check on instance.
   */
  public static void injectMFonts(FontsPresenter instance, Provider<List<Font>> mFontsProvider) {
    instance.fonts = mFontsProvider.get();
  }
}
