/*
 * Lets a Dagger component obtain the palette by calling EditorModule.provideColors. It rejects a
 * null result instead of passing it on to the injected field.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.models.EditorColor;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideColorsFactory implements Factory<List<EditorColor>> {
  private final EditorModule module;

  public EditorModule_ProvideColorsFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<EditorColor> get() {
    // Each call makes a new list of colour resource ids; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideColors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<EditorColor>> create(EditorModule module) {
    return new EditorModule_ProvideColorsFactory(module);
  }
}
