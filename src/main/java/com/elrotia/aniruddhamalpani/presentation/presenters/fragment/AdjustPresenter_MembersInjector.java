/*
 * Fills AdjustPresenter.adjusts from a Provider of the Adjust list. The provider is wrapped in a
 * Dagger Lazy, so the list is built only on the first get() and that one result is reused.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.Adjust;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class AdjustPresenter_MembersInjector implements MembersInjector<AdjustPresenter> {
  private final Provider<List<Adjust>> mAdjustsProvider;

  public AdjustPresenter_MembersInjector(Provider<List<Adjust>> mAdjustsProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored as is.
    assert mAdjustsProvider != null;
    this.mAdjustsProvider = mAdjustsProvider;
  }

  public static MembersInjector<AdjustPresenter> create(Provider<List<Adjust>> mAdjustsProvider) {
    return new AdjustPresenter_MembersInjector(mAdjustsProvider);
  }

  @Override
  public void injectMembers(AdjustPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adjusts = DoubleCheck.lazy(mAdjustsProvider);
  }

  /**
   * Same assignment as injectMembers, but static and with no null check on instance.
   */
  public static void injectMAdjusts(AdjustPresenter instance, Provider<List<Adjust>> mAdjustsProvider) {
    instance.adjusts = DoubleCheck.lazy(mAdjustsProvider);
  }
}
