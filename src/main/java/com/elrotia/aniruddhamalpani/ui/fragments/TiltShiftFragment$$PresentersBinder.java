/*
 * Gives the MVP library one descriptor for TiltShiftFragment: it makes a
 * TiltShiftFragmentPresenter with no arguments and stores it in the fragment's mPresenter field.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.TiltShiftFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists TiltShiftFragment's one presenter field so the MVP library can create the
 * presenter and assign it.
 */
public class TiltShiftFragment$$PresentersBinder extends PresenterBinder<TiltShiftFragment> {
    @Override
    public List<PresenterField<?, ? super TiltShiftFragment>> getPresenterFields() {
        List<PresenterField<?, ? super TiltShiftFragment>> presenters = new ArrayList<>();

        presenters.add(new mPresenterBinder());

        return presenters;
    }

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // Tag and presenter id stay null; the class must match the cast in bind.
            super(null, PresenterType.LOCAL, null, TiltShiftFragmentPresenter.class);
        }

        /**
         * Possible only because mPresenter is package-private and this class is in the same
         * package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((TiltShiftFragment) target).mPresenter = (TiltShiftFragmentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            return new TiltShiftFragmentPresenter();
        }
    }
}
