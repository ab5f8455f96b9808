/*
 * Describes AdjustFragment's one presenter field to the MVP library. getPresenterFields returns a
 * single field entry, whose providePresenter creates the presenter and whose bind stores it in the
 * fragment's mPresenter.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.AdjustPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists AdjustFragment's one presenter field so the MVP library can create the
 * presenter and assign it.
 */
public class AdjustFragment$$PresentersBinder extends PresenterBinder<AdjustFragment> {
    @Override
    public List<PresenterField<?, ? super AdjustFragment>> getPresenterFields() {
        List<PresenterField<?, ? super AdjustFragment>> presenters = new ArrayList<>();

        presenters.add(new mPresenterBinder());

        return presenters;
    }

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // A local presenter with no tag, built from the AdjustPresenter class.
            super(null, PresenterType.LOCAL, null, AdjustPresenter.class);
        }

        /**
         * Writes straight into the fragment's package-private field, so both classes must stay in
         * the same package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((AdjustFragment) target).mPresenter = (AdjustPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // Builds the presenter with no arguments; the object passed in is not used.
            return new AdjustPresenter();
        }
    }
}
