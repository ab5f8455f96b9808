/*
 * Performs the same member injection for EditorText, setting its mEditorFrame from a Provider of
 * EditorFrame. injectMembers uses the provider kept from construction and throws on a null
 * instance, while injectMEditorFrame skips that check and uses a caller-given provider.
 */
package com.elrotia.aniruddhamalpani.core.model;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorText_MembersInjector implements MembersInjector<EditorText> {
  private final Provider<EditorFrame> mEditorFrameProvider;

  public EditorText_MembersInjector(Provider<EditorFrame> mEditorFrameProvider) {
    assert mEditorFrameProvider != null;
    this.mEditorFrameProvider = mEditorFrameProvider;
  }

  public static MembersInjector<EditorText> create(Provider<EditorFrame> mEditorFrameProvider) {
      return new EditorText_MembersInjector(mEditorFrameProvider);
  }

  @Override
  public void injectMembers(EditorText instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEditorFrame = mEditorFrameProvider.get();
  }

  /**
   * A null instance here fails on the field write instead.
   */
  public static void injectMEditorFrame(EditorText instance, Provider<EditorFrame> mEditorFrameProvider) {
    instance.mEditorFrame = mEditorFrameProvider.get();
  }
}
