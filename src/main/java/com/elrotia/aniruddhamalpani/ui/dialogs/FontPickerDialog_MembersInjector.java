/*
 * Fills a FontPickerDialog's mFonts field from a Provider of List<Font>. The instance method
 * rejects a null dialog, while the static method writes the field directly with a provider passed
 * on each call.
 */
package com.elrotia.aniruddhamalpani.ui.dialogs;

import com.elrotia.aniruddhamalpani.models.Font;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FontPickerDialog_MembersInjector implements MembersInjector<FontPickerDialog> {
  private final Provider<List<Font>> mFontsProvider;

  public FontPickerDialog_MembersInjector(Provider<List<Font>> mFontsProvider) {
    assert mFontsProvider != null;
    this.mFontsProvider = mFontsProvider;
  }

  public static MembersInjector<FontPickerDialog> create(
      Provider<List<Font>> mFontsProvider) {
    return new FontPickerDialog_MembersInjector(mFontsProvider);
  }

  @Override
  public void injectMembers(FontPickerDialog instance) {
    if (instance == null) {
      // The dialog is checked before any field write, with an explicit message.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on each injection, so whether dialogs share one list depends on the provider.
    instance.mFonts = mFontsProvider.get();
  }

  /**
   * This static method has no null check and takes its provider per call.
   */
  public static void injectMFonts(FontPickerDialog instance, Provider<List<Font>> mFontsProvider) {
    instance.mFonts = mFontsProvider.get();
  }
}
