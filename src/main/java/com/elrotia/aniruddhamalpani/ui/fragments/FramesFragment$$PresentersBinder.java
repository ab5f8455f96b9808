/*
 * Describes FramesFragment's one presenter field to the MVP library. getPresenterFields returns a
 * single entry, whose providePresenter builds a FramesPresenter and whose bind stores it in the
 * fragment's mPresenter.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.FramesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists FramesFragment's one presenter field so the MVP library can create the
 * presenter and assign it.
 */
public class FramesFragment$$PresentersBinder extends PresenterBinder<FramesFragment> {
    @Override
    public List<PresenterField<?, ? super FramesFragment>> getPresenterFields() {
        List<PresenterField<?, ? super FramesFragment>> presenters = new ArrayList<>();

        presenters.add(new mPresenterBinder());

        return presenters;
    }

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // A local presenter with no tag, built from the FramesPresenter class.
            super(null, PresenterType.LOCAL, null, FramesPresenter.class);
        }

        /**
         * Writes straight into the fragment's package-private field, so both classes must stay in
         * the same package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((FramesFragment) target).mPresenter = (FramesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // Builds the presenter with no arguments; the object passed in is not used.
            return new FramesPresenter();
        }
    }
}
