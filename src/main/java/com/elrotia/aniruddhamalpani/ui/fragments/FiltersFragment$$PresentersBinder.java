/*
 * Describes FiltersFragment's one presenter field to the MVP library. Unlike the other strips, the
 * presenter is not built here with a no-argument constructor: providePresenter asks the fragment,
 * whose provideFiltersPresenter needs the context and the editor's current bitmap.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FiltersPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists FiltersFragment's one presenter field so the MVP library can create the
 * presenter and assign it.
 */
public class FiltersFragment$$PresentersBinder extends PresenterBinder<FiltersFragment> {
    @Override
    public List<PresenterField<?, ? super FiltersFragment>> getPresenterFields() {
        List<PresenterField<?, ? super FiltersFragment>> presenters = new ArrayList<>();

        presenters.add(new mPresenterBinder());

        return presenters;
    }

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // A local presenter with no tag, built from the FiltersPresenter class.
            super(null, PresenterType.LOCAL, null, FiltersPresenter.class);
        }

        /**
         * Writes straight into the fragment's package-private field, so both classes must stay in
         * the same package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((FiltersFragment) target).mPresenter = (FiltersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // The fragment must be attached to its activity when the presenter is created, since
            // it reads the editor view from that activity.
            return ((FiltersFragment) delegated).provideFiltersPresenter();
        }
    }
}
