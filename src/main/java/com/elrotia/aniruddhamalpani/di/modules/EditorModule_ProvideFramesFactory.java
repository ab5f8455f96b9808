/*
 * Lets a Dagger component obtain the frame image list by calling EditorModule.provideFrames. The
 * result is checked so that null never escapes.
 */
package com.elrotia.aniruddhamalpani.di.modules;

import com.elrotia.aniruddhamalpani.models.Frame;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_ProvideFramesFactory implements Factory<List<Frame>> {
  private final EditorModule module;

  public EditorModule_ProvideFramesFactory(EditorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Frame> get() {
    // Each call builds a fresh list of resource ids; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideFrames(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Frame>> create(EditorModule module) {
    return new EditorModule_ProvideFramesFactory(module);
  }
}
