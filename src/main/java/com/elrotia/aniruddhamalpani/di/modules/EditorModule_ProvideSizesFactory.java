/*
 * Lets a Dagger component obtain the brush widths by calling EditorModule.provideSizes. The result
 * is checked so that null never escapes.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.models.BrushSize;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideSizesFactory implements Factory<List<BrushSize>> {
  private final EditorModule module;

  public EditorModule_ProvideSizesFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<BrushSize> get() {
    // Each call returns a new fixed-size list; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideSizes(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<BrushSize>> create(EditorModule module) {
    return new EditorModule_ProvideSizesFactory(module);
  }
}
