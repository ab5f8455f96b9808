/*
 * Lets a Dagger component obtain the colour filter list by calling EditorModule.provideFilters.
 * The result is checked so that null never escapes.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.models.Filter;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideFiltersFactory implements Factory<List<Filter>> {
  private final EditorModule module;

  public EditorModule_ProvideFiltersFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Filter> get() {
    // Each call rebuilds every ColorMatrix; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideFilters(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Filter>> create(EditorModule module) {
    return new EditorModule_ProvideFiltersFactory(module);
  }
}
