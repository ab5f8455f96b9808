/*
 * Fills EditorSticker's mEditorFrame field for Dagger member injection, taking a fresh value from
 * a Provider of EditorFrame on each call. injectMembers uses the provider kept from construction
 * and rejects a null target, while the static helper takes its provider per call.
 */
package com.elrotia.aniruddhamalpani.core.model;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorSticker_MembersInjector implements MembersInjector<EditorSticker> {
  private final Provider<EditorFrame> mEditorFrameProvider;

  public EditorSticker_MembersInjector(Provider<EditorFrame> mEditorFrameProvider) {
    // Checked only when JVM assertions are enabled.
    assert mEditorFrameProvider != null;
    this.mEditorFrameProvider = mEditorFrameProvider;
  }

  public static MembersInjector<EditorSticker> create(Provider<EditorFrame> mEditorFrameProvider) {
      return new EditorSticker_MembersInjector(mEditorFrameProvider);
  }

  @Override
  public void injectMembers(EditorSticker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEditorFrame = mEditorFrameProvider.get();
  }

  public static void injectMEditorFrame(EditorSticker instance, Provider<EditorFrame> mEditorFrameProvider) {
    instance.mEditorFrame = mEditorFrameProvider.get();
  }
}
