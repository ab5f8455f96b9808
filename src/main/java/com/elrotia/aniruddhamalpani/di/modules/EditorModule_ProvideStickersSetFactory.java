/*
 * Lets a Dagger component obtain the sticker sets by calling EditorModule.provideStickersSet. The
 * result is checked so that null never reaches an injected field.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.models.StickersSet;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideStickersSetFactory implements Factory<List<StickersSet>> {
  private final EditorModule module;

  public EditorModule_ProvideStickersSetFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<StickersSet> get() {
    // Each call builds new sets whose inner lists are fixed in size; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideStickersSet(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<StickersSet>> create(EditorModule module) {
    return new EditorModule_ProvideStickersSetFactory(module);
  }
}
