/*
 * Supplies the MVP library with one descriptor for OverlaysFragment: it creates an
 * OverlaysPresenter with no arguments and stores it in the fragment's mPresenter field.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.OverlaysPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists OverlaysFragment's one presenter field so the MVP library can create the
 * presenter and assign it.
 */
public class OverlaysFragment$$PresentersBinder extends PresenterBinder<OverlaysFragment> {
    @Override
    public List<PresenterField<?, ? super OverlaysFragment>> getPresenterFields() {
        List<PresenterField<?, ? super OverlaysFragment>> presenters = new ArrayList<>();

        presenters.add(new mPresenterBinder());

        return presenters;
    }

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // The class passed here must agree with the cast in bind below.
            super(null, PresenterType.LOCAL, null, OverlaysPresenter.class);
        }

        /**
         * Direct assignment works because mPresenter is package-private and this class is in the
         * same package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((OverlaysFragment) target).mPresenter = (OverlaysPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            return new OverlaysPresenter();
        }
    }
}
