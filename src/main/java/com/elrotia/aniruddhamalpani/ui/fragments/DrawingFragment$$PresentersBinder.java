/*
 * Describes DrawingFragment's one presenter field to the MVP library. getPresenterFields returns a
 * single entry, whose providePresenter builds a DrawingPresenter and whose bind stores it in the
 * fragment's drawingPresenter field.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.DrawingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists DrawingFragment's one presenter field so the MVP library can create the presenter and
 * assign it.
 */
public class DrawingFragment$$PresentersBinder extends PresenterBinder<DrawingFragment> {
    @Override
    public List<PresenterField<?, ? super DrawingFragment>> getPresenterFields() {
        List<PresenterField<?, ? super DrawingFragment>> presenters = new ArrayList<>();

        // Declared once and assigned below; the list still holds a single entry.
        PresenterField<?, ? super DrawingFragment> presenterField;

        presenterField = new drawingPresenterBinder();
        presenters.add(presenterField);

        return presenters;
    }

    public class drawingPresenterBinder extends PresenterField {
        public drawingPresenterBinder() {
            // A local presenter with no tag, built from the DrawingPresenter class.
            super(null, PresenterType.LOCAL, null, DrawingPresenter.class);
        }

        /**
         * Writes straight into the fragment's package-private field, so both classes must stay in
         * the same package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((DrawingFragment) target).drawingPresenter = (DrawingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegates) {
            // Builds the presenter with no arguments; the object passed in is not used.
            return new DrawingPresenter();
        }
    }
}
