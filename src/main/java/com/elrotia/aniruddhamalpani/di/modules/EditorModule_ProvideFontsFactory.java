/*
 * Lets a Dagger component obtain the font list by calling EditorModule.provideFonts. The result is
 * checked so that null never escapes.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.models.Font;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideFontsFactory implements Factory<List<Font>> {
  private final EditorModule module;

  public EditorModule_ProvideFontsFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Font> get() {
    // Each call makes new Font objects, but no typeface is loaded here; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFonts(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Font>> create(EditorModule module) {
    return new EditorModule_ProvideFontsFactory(module);
  }
}
