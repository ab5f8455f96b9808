/*
 * Declares the Dagger component that joins AppModule and EditorModule into one singleton-scoped
 * graph. Callers get the application Context from it and pass editor models, fragment presenters
 * and the font picker dialog to the inject methods, which fill in their dependencies.
 */
package com.elrotia.aniruddhamalpani.di;

import android.content.Context;

import com.elrotia.aniruddhamalpani.core.model.EditorSticker;
import com.elrotia.aniruddhamalpani.core.model.EditorText;
import com.elrotia.aniruddhamalpani.di.modules.AppModule;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.AdjustPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ColorsPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.DrawingPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FiltersPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FontsPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FramesPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.OverlaysPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersSetPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ToolsPresenter;
import com.elrotia.aniruddhamalpani.ui.dialogs.FontPickerDialog;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Bindings in the listed modules that carry this same scope are kept once per component instance
 * instead of being rebuilt on each request.
 */
@Singleton
@Component(modules = {AppModule.class, EditorModule.class})
public interface AppComponent {

    Context getContext();

    // Each inject overload fills the injected members of an object that already exists; it does
    // not build the object, so call it before reading those members.
    void inject(EditorSticker sticker);
    void inject(EditorText editorText);
    void inject(AdjustPresenter presenter);
    void inject(ColorsPresenter presenter);
    void inject(DrawingPresenter presenter);
    void inject(FiltersPresenter presenter);
    void inject(FontsPresenter presenter);
    void inject(FramesPresenter presenter);
    void inject(OverlaysPresenter presenter);
    void inject(StickersPresenter presenter);
    void inject(StickersSetPresenter presenter);
    void inject(ToolsPresenter presenter);
    void inject(FontPickerDialog dialog);
}
