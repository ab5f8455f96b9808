/*
 * Lets a Dagger component obtain the adjustment list by calling EditorModule.provideAdjust. The
 * result is checked so that null never escapes.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.models.Adjust;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideAdjustFactory implements Factory<List<Adjust>> {
  private final EditorModule module;

  public EditorModule_ProvideAdjustFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Adjust> get() {
    // This builds a fresh list on each call; a null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideAdjust(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Adjust>> create(EditorModule module) {
    return new EditorModule_ProvideAdjustFactory(module);
  }
}
