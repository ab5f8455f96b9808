/*
 * Lets a Dagger component obtain an EditorFrame from EditorModule.provideEditorFrame. Because
 * there is no caching here, every get() yields a separate frame.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.core.model.EditorFrame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideEditorFrameFactory implements Factory<EditorFrame> {
  private final EditorModule module;

  public EditorModule_ProvideEditorFrameFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EditorFrame get() {
    // Each call returns a new, unsized frame; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideEditorFrame(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditorFrame> create(EditorModule module) {
    return new EditorModule_ProvideEditorFrameFactory(module);
  }
}
