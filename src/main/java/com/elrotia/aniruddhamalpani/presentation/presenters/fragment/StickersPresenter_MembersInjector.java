/*
 * Sets the stickersSets field of a StickersPresenter to a caching Lazy over the given provider of
 * sticker-set lists; create builds the injector, injectMembers fills a presenter, and
 * injectMStickersSets does the same without the null check.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.StickersSet;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class StickersPresenter_MembersInjector
    implements MembersInjector<StickersPresenter> {
  private final Provider<List<StickersSet>> mStickersSetsProvider;

  public StickersPresenter_MembersInjector(
      Provider<List<StickersSet>> mStickersSetsProvider) {
    assert mStickersSetsProvider != null;
    this.mStickersSetsProvider = mStickersSetsProvider;
  }

  public static MembersInjector<StickersPresenter> create(
      Provider<List<StickersSet>> mStickersSetsProvider) {
    return new StickersPresenter_MembersInjector(mStickersSetsProvider);
  }

  @Override
  public void injectMembers(StickersPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy calls the provider at most once per Lazy, under a lock, and hands back that
    // same list on later get() calls.
    instance.stickersSets = DoubleCheck.lazy(mStickersSetsProvider);
  }

  public static void injectMStickersSets(
      StickersPresenter instance, Provider<List<StickersSet>> mStickersSetsProvider) {
    instance.stickersSets = DoubleCheck.lazy(mStickersSetsProvider);
  }
}
