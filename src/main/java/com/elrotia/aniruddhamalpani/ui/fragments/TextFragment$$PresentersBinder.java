/*
 * Describes TextFragment's two presenter fields to the MVP library, one for adding text and one
 * for colours. getPresenterFields returns both descriptors in a new list, AddTextPresenter first
 * and ColorsPresenter second. Each descriptor builds its presenter with no arguments, and bind
 * writes it into the matching field.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.AddTextPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ColorsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists TextFragment's two presenter fields so the MVP library can create the presenters and
 * assign them.
 */
public class TextFragment$$PresentersBinder extends PresenterBinder<TextFragment> {
    @Override
    public List<PresenterField<?, ? super TextFragment>> getPresenterFields() {
        List<PresenterField<?, ? super TextFragment>> presenters = new ArrayList<>();

        // One variable is reused for both descriptors; each is added to the list before the next
        // one is made.
        PresenterField<?, ? super TextFragment> presenterField;

        presenterField = new addTextPresenterBinder();
        presenters.add(presenterField);
        presenterField = new colorsPresenterBinder();
        presenters.add(presenterField);

        return presenters;
    }

    public class addTextPresenterBinder extends PresenterField {
        public addTextPresenterBinder() {
            // The class named here must agree with the AddTextPresenter cast in bind.
            super(null, PresenterType.LOCAL, null, AddTextPresenter.class);
        }

        /**
         * Assigning the field directly relies on addTextPresenter being package-private in a class
         * of this package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((TextFragment) target).addTextPresenter = (AddTextPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegates) {
            return new AddTextPresenter();
        }
    }

    public class colorsPresenterBinder extends PresenterField {
        public colorsPresenterBinder() {
            // Same pattern for the colours presenter; its class must match the ColorsPresenter
            // cast below.
            super(null, PresenterType.LOCAL, null, ColorsPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((TextFragment) target).colorsPresenter = (ColorsPresenter) presenter;
        }

        /**
         * Its argument is unused.
         */
        @Override
        public MvpPresenter<?> providePresenter(Object delegates) {
            return new ColorsPresenter();
        }
    }
}
