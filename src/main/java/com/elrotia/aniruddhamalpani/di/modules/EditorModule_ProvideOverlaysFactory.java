/*
 * Lets a Dagger component obtain the overlay list by calling EditorModule.provideOverlays. The
 * result is checked so that null never reaches an injected field.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.models.Overlay;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideOverlaysFactory implements Factory<List<Overlay>> {
  private final EditorModule module;

  public EditorModule_ProvideOverlaysFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Overlay> get() {
    // Each call builds a fresh list; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOverlays(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Overlay>> create(EditorModule module) {
    return new EditorModule_ProvideOverlaysFactory(module);
  }
}
