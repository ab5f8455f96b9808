/*
 * Builds a new list on each call holding a single field entry. That entry creates an
 * IntensityPresenter with no arguments and casts it into TransparencyFragment's package-visible
 * mPresenter field, so the target passed to bind must be a TransparencyFragment.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.IntensityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists TransparencyFragment's one presenter field so the MVP library can create the
 * presenter and assign it.
 */
public class TransparencyFragment$$PresentersBinder extends PresenterBinder<TransparencyFragment> {
    @Override
    public List<PresenterField<?, ? super TransparencyFragment>> getPresenterFields() {
        List<PresenterField<?, ? super TransparencyFragment>> presenters = new ArrayList<>();

        presenters.add(new mPresenterBinder());

        return presenters;
    }

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // No tag or presenter id is given, only the LOCAL type and IntensityPresenter as the
            // class the library should expect.
            super(null, PresenterType.LOCAL, null, IntensityPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((TransparencyFragment) target).mPresenter = (IntensityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // Each call returns a new presenter; delegated is not used.
            return new IntensityPresenter();
        }
    }
}
