/*
 * Fills DrawingPresenter's two list fields from separate Providers, wrapping each in a Dagger Lazy
 * so a list is built on its first get() and then cached. The sizes provider feeds brushSizes and
 * the colors provider feeds brushColors. The static inject methods each set one field.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import com.elrotia.aniruddhamalpani.models.BrushSize;
import com.elrotia.aniruddhamalpani.models.EditorColor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class DrawingPresenter_MembersInjector implements MembersInjector<DrawingPresenter> {
  private final Provider<List<BrushSize>> mSizesProvider;

  private final Provider<List<EditorColor>> mColorsProvider;

  public DrawingPresenter_MembersInjector(Provider<List<BrushSize>> mSizesProvider,
      Provider<List<EditorColor>> mColorsProvider) {
    // These asserts run only when Java assertions are enabled.
    assert mSizesProvider != null;
    this.mSizesProvider = mSizesProvider;
    assert mColorsProvider != null;
    this.mColorsProvider = mColorsProvider;
  }

  public static MembersInjector<DrawingPresenter> create(Provider<List<BrushSize>> mSizesProvider,
      Provider<List<EditorColor>> mColorsProvider) {
    return new DrawingPresenter_MembersInjector(mSizesProvider, mColorsProvider);
  }

  @Override
  public void injectMembers(DrawingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Lazy wraps its own provider, so reading brushSizes never builds the colors list.
    instance.brushSizes = DoubleCheck.lazy(mSizesProvider);
    instance.brushColors = DoubleCheck.lazy(mColorsProvider);
  }

  /**
   * Static single-field setters, with no null check on instance.
   */
  public static void injectMSizes(DrawingPresenter instance, Provider<List<BrushSize>> mSizesProvider) {
    instance.brushSizes = DoubleCheck.lazy(mSizesProvider);
  }

  public static void injectMColors(DrawingPresenter instance, Provider<List<EditorColor>> mColorsProvider) {
    instance.brushColors = DoubleCheck.lazy(mColorsProvider);
  }
}
