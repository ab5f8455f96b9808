/*
 * Implements AppComponent by turning each module factory into a Provider and each injection target
 * into a MembersInjector built over those providers. The only way to construct it is through
 * Builder. Builder.build checks that an AppModule was supplied and falls back to a default
 * EditorModule, and the constructor then calls initialize once to create every provider and
 * injector. After that, getContext and the inject overloads only delegate to the stored objects,
 * so all wiring is fixed at build time. Several injectors share one provider; for example, both
 * sticker presenters draw from the same sticker set binding.
 */
package com.elrotia.aniruddhamalpani.di;

import android.content.Context;

import com.elrotia.aniruddhamalpani.core.model.EditorFrame;
import com.elrotia.aniruddhamalpani.core.model.EditorSticker;
import com.elrotia.aniruddhamalpani.core.model.EditorSticker_MembersInjector;
import com.elrotia.aniruddhamalpani.core.model.EditorText;
import com.elrotia.aniruddhamalpani.core.model.EditorText_MembersInjector;
import com.elrotia.aniruddhamalpani.di.modules.AppModule;
import com.elrotia.aniruddhamalpani.di.modules.AppModule_ProvideContextFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideAdjustFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideColorsFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideEditorFrameFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideFiltersFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideFontsFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideFramesFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideOverlaysFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideSizesFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideStickersSetFactory;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideToolsFactory;
import com.elrotia.aniruddhamalpani.models.Adjust;
import com.elrotia.aniruddhamalpani.models.BrushSize;
import com.elrotia.aniruddhamalpani.models.EditorColor;
import com.elrotia.aniruddhamalpani.models.Filter;
import com.elrotia.aniruddhamalpani.models.Font;
import com.elrotia.aniruddhamalpani.models.Frame;
import com.elrotia.aniruddhamalpani.models.Overlay;
import com.elrotia.aniruddhamalpani.models.StickersSet;
import com.elrotia.aniruddhamalpani.models.Tool;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.AdjustPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.AdjustPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ColorsPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ColorsPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.DrawingPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.DrawingPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FiltersPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FiltersPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FontsPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FontsPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FramesPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FramesPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.OverlaysPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.OverlaysPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersSetPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersSetPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ToolsPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ToolsPresenter_MembersInjector;
import com.elrotia.aniruddhamalpani.ui.dialogs.FontPickerDialog;
import com.elrotia.aniruddhamalpani.ui.dialogs.FontPickerDialog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped in DoubleCheck, so the first get creates the Context through AppModule and later calls
   * return that same instance for the life of this component.
   */
  private Provider<Context> provideContextProvider;
  /**
   * The list providers below are not wrapped, so each get calls the matching EditorModule method
   * again; whether that yields a new list depends on the module.
   */
  private Provider<List<Tool>> provideToolsProvider;
  private MembersInjector<ToolsPresenter> toolsPresenterMembersInjector;
  private Provider<List<Adjust>> provideAdjustProvider;
  private MembersInjector<AdjustPresenter> adjustPresenterMembersInjector;
  private Provider<List<Filter>> provideFiltersProvider;
  private MembersInjector<FiltersPresenter> filtersPresenterMembersInjector;
  private Provider<List<Overlay>> provideOverlaysProvider;
  private MembersInjector<OverlaysPresenter> overlaysPresenterMembersInjector;
  private Provider<List<Frame>> provideFramesProvider;
  private MembersInjector<FramesPresenter> framesPresenterMembersInjector;
  private Provider<List<StickersSet>> provideStickersSetProvider;
  private MembersInjector<StickersSetPresenter> stickersSetPresenterMembersInjector;
  private MembersInjector<StickersPresenter> stickersPresenterMembersInjector;
  private Provider<List<EditorColor>> provideColorsProvider;
  private MembersInjector<ColorsPresenter> colorsPresenterMembersInjector;
  private Provider<List<BrushSize>> provideSizesProvider;
  private MembersInjector<DrawingPresenter> drawingPresenterMembersInjector;
  private Provider<List<Font>> provideFontsProvider;
  private MembersInjector<FontsPresenter> fontsPresenterMembersInjector;
  private MembersInjector<FontPickerDialog> fontPickerDialogMembersInjector;
  private Provider<EditorFrame> provideEditorFrameProvider;
  private MembersInjector<EditorSticker> editorStickerMembersInjector;
  private MembersInjector<EditorText> editorTextMembersInjector;

  /**
   * Private, so construction only happens through Builder.build, which has already made sure both
   * modules are non-null before initialize reads them; the assert only runs when JVM assertions
   * are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider field is assigned before the injector that captures it,
   * because the injector keeps the reference it is handed at create time, so moving an injector
   * above its provider would give it null.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideToolsProvider = EditorModule_ProvideToolsFactory.create(builder.editorModule);
    this.toolsPresenterMembersInjector =
        ToolsPresenter_MembersInjector.create(provideToolsProvider);
    this.provideAdjustProvider = EditorModule_ProvideAdjustFactory.create(builder.editorModule);
    this.adjustPresenterMembersInjector =
        AdjustPresenter_MembersInjector.create(provideAdjustProvider);
    this.provideFiltersProvider = EditorModule_ProvideFiltersFactory.create(builder.editorModule);
    this.filtersPresenterMembersInjector =
        FiltersPresenter_MembersInjector.create(provideFiltersProvider);
    this.provideOverlaysProvider = EditorModule_ProvideOverlaysFactory.create(builder.editorModule);
    this.overlaysPresenterMembersInjector =
        OverlaysPresenter_MembersInjector.create(provideOverlaysProvider);
    this.provideFramesProvider = EditorModule_ProvideFramesFactory.create(builder.editorModule);
    this.framesPresenterMembersInjector =
        FramesPresenter_MembersInjector.create(provideFramesProvider);
    this.provideStickersSetProvider = EditorModule_ProvideStickersSetFactory.create(builder.editorModule);
    this.stickersSetPresenterMembersInjector =
        StickersSetPresenter_MembersInjector.create(provideStickersSetProvider);
    // StickersPresenter reuses the sticker set provider instead of a binding of its own, so both
    // sticker presenters receive EditorModule's sticker set list.
    this.stickersPresenterMembersInjector =
        StickersPresenter_MembersInjector.create(provideStickersSetProvider);
    this.provideColorsProvider = EditorModule_ProvideColorsFactory.create(builder.editorModule);
    this.colorsPresenterMembersInjector =
        ColorsPresenter_MembersInjector.create(provideColorsProvider);
    this.provideSizesProvider = EditorModule_ProvideSizesFactory.create(builder.editorModule);
    // DrawingPresenter takes two providers: brush sizes and the colors provider already set up for
    // ColorsPresenter, which is why colors is initialised before this line.
    this.drawingPresenterMembersInjector =
        DrawingPresenter_MembersInjector.create(provideSizesProvider, provideColorsProvider);
    this.provideFontsProvider = EditorModule_ProvideFontsFactory.create(builder.editorModule);
    this.fontsPresenterMembersInjector =
        FontsPresenter_MembersInjector.create(provideFontsProvider);
    // The font picker dialog shares the fonts provider with FontsPresenter.
    this.fontPickerDialogMembersInjector =
        FontPickerDialog_MembersInjector.create(provideFontsProvider);
    // Sticker and text objects both receive an EditorFrame from this single unscoped provider, so
    // each injection asks the module again rather than sharing a cached frame.
    this.provideEditorFrameProvider = EditorModule_ProvideEditorFrameFactory.create(builder.editorModule);
    this.editorStickerMembersInjector =
        EditorSticker_MembersInjector.create(provideEditorFrameProvider);
    this.editorTextMembersInjector =
        EditorText_MembersInjector.create(provideEditorFrameProvider);
  }

  @Override
  public Context getContext() {
    // Repeated calls return the same Context object held by the DoubleCheck wrapper.
    return provideContextProvider.get();
  }

  @Override
  public void inject(EditorSticker editorSticker) {
    // Delegates to the injector built in initialize, which sets the target's injected members from
    // the providers it captured; every inject overload below follows the same pattern.
    editorStickerMembersInjector.injectMembers(editorSticker);
  }

  @Override
  public void inject(EditorText editorText) {
    editorTextMembersInjector.injectMembers(editorText);
  }

  @Override
  public void inject(AdjustPresenter adjustPresenter) {
    adjustPresenterMembersInjector.injectMembers(adjustPresenter);
  }

  @Override
  public void inject(ColorsPresenter colorsPresenter) {
    colorsPresenterMembersInjector.injectMembers(colorsPresenter);
  }

  @Override
  public void inject(DrawingPresenter drawingPresenter) {
    drawingPresenterMembersInjector.injectMembers(drawingPresenter);
  }

  @Override
  public void inject(FiltersPresenter filtersPresenter) {
    filtersPresenterMembersInjector.injectMembers(filtersPresenter);
  }

  @Override
  public void inject(FontsPresenter fontsPresenter) {
    fontsPresenterMembersInjector.injectMembers(fontsPresenter);
  }

  @Override
  public void inject(FramesPresenter framesPresenter) {
    framesPresenterMembersInjector.injectMembers(framesPresenter);
  }

  @Override
  public void inject(OverlaysPresenter overlaysPresenter) {
    overlaysPresenterMembersInjector.injectMembers(overlaysPresenter);
  }

  @Override
  public void inject(StickersPresenter stickersPresenter) {
    // Uses the injector built over the sticker set provider, the same one StickersSetPresenter is
    // given.
    stickersPresenterMembersInjector.injectMembers(stickersPresenter);
  }

  @Override
  public void inject(StickersSetPresenter stickersSetPresenter) {
    stickersSetPresenterMembersInjector.injectMembers(stickersSetPresenter);
  }

  @Override
  public void inject(ToolsPresenter toolsPresenter) {
    toolsPresenterMembersInjector.injectMembers(toolsPresenter);
  }

  @Override
  public void inject(FontPickerDialog fontPickerDialog) {
    fontPickerDialogMembersInjector.injectMembers(fontPickerDialog);
  }

  /**
   * Collects the modules before construction; the setters can be called in any order and more than
   * once, and the last value is kept.
   */
  public static final class Builder {
    private AppModule appModule;
    private EditorModule editorModule;

    private Builder() {}

    /**
     * Example: builder().appModule(m).build() succeeds and creates a new EditorModule, while
     * build() without appModule throws IllegalStateException naming AppModule. Because build
     * stores the default on this Builder, a second build call reuses that same EditorModule
     * instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (editorModule == null) {
        this.editorModule = new EditorModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects null with a NullPointerException, so a null module fails at the
      // setter rather than later inside build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Supplying an EditorModule here replaces the default that build would otherwise create,
     * letting callers substitute their own module instance.
     */
    public Builder editorModule(EditorModule editorModule) {
      this.editorModule = Preconditions.checkNotNull(editorModule);
      return this;
    }
  }
}
