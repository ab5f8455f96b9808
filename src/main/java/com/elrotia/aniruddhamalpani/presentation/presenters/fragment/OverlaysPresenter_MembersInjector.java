/*
 * Fills the overlays field of an OverlaysPresenter with a Lazy that wraps the supplied provider,
 * so the overlay list is built on the first get() and then reused by that presenter.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.Overlay;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class OverlaysPresenter_MembersInjector
    implements MembersInjector<OverlaysPresenter> {
  private final Provider<List<Overlay>> mOverlaysProvider;

  public OverlaysPresenter_MembersInjector(Provider<List<Overlay>> mOverlaysProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert mOverlaysProvider != null;
    this.mOverlaysProvider = mOverlaysProvider;
  }

  public static MembersInjector<OverlaysPresenter> create(
      Provider<List<Overlay>> mOverlaysProvider) {
    return new OverlaysPresenter_MembersInjector(mOverlaysProvider);
  }

  @Override
  public void injectMembers(OverlaysPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call makes a fresh Lazy, so every injected presenter caches its own list rather than
    // sharing one.
    instance.overlays = DoubleCheck.lazy(mOverlaysProvider);
  }

  public static void injectMOverlays(
      OverlaysPresenter instance, Provider<List<Overlay>> mOverlaysProvider) {
    instance.overlays = DoubleCheck.lazy(mOverlaysProvider);
  }
}
