/*
 * Fills FramesPresenter.frames with a Dagger Lazy over a Provider of the Frame list, so the list
 * is built on the first get() and cached for later calls.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.Frame;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class FramesPresenter_MembersInjector implements MembersInjector<FramesPresenter> {
  private final Provider<List<Frame>> mFramesProvider;

  public FramesPresenter_MembersInjector(Provider<List<Frame>> mFramesProvider) {
    // Checked only when Java assertions are enabled.
    assert mFramesProvider != null;
    this.mFramesProvider = mFramesProvider;
  }

  public static MembersInjector<FramesPresenter> create(Provider<List<Frame>> mFramesProvider) {
    return new FramesPresenter_MembersInjector(mFramesProvider);
  }

  @Override
  public void injectMembers(FramesPresenter instance) {
    // A null target is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.frames = DoubleCheck.lazy(mFramesProvider);
  }

  /**
   * Static variant, without the null check on instance.
   */
  public static void injectMFrames(FramesPresenter instance, Provider<List<Frame>> mFramesProvider) {
    instance.frames = DoubleCheck.lazy(mFramesProvider);
  }
}
