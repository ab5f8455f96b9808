/*
 * Assigns a StickersSetPresenter its stickersSets field as a Lazy wrapping the given provider, so
 * the sticker-set list is fetched once, on the first get(), and kept for that presenter.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.StickersSet;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class StickersSetPresenter_MembersInjector
    implements MembersInjector<StickersSetPresenter> {
  private final Provider<List<StickersSet>> mStickersSetsProvider;

  public StickersSetPresenter_MembersInjector(
      Provider<List<StickersSet>> mStickersSetsProvider) {
    // Checked only when assertions are enabled.
    assert mStickersSetsProvider != null;
    this.mStickersSetsProvider = mStickersSetsProvider;
  }

  public static MembersInjector<StickersSetPresenter> create(
      Provider<List<StickersSet>> mStickersSetsProvider) {
    return new StickersSetPresenter_MembersInjector(mStickersSetsProvider);
  }

  @Override
  public void injectMembers(StickersSetPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.stickersSets = DoubleCheck.lazy(mStickersSetsProvider);
  }

  /**
   * Unlike injectMembers this skips the explicit null check, so a null instance fails with the
   * JVM's own NullPointerException on the field write.
   */
  public static void injectMStickersSets(
      StickersSetPresenter instance, Provider<List<StickersSet>> mStickersSetsProvider) {
    instance.stickersSets = DoubleCheck.lazy(mStickersSetsProvider);
  }
}
