/*
 * Lets a Dagger component obtain the tool list by calling EditorModule.provideTools. The result is
 * checked so that null never escapes.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.models.Tool;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideToolsFactory implements Factory<List<Tool>> {
  private final EditorModule module;

  public EditorModule_ProvideToolsFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Tool> get() {
    // Each call builds new tools with new fragments; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideTools(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Tool>> create(EditorModule module) {
    return new EditorModule_ProvideToolsFactory(module);
  }
}
