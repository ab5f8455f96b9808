/*
 * Builds a new list on each call holding a single field entry. That entry creates a
 * TransformPresenter with no arguments, ignoring delegated, and stores it in the fragment's
 * package-visible mPresenter field by a cast, so the target passed to bind must be a
 * TransformFragment.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.TransformPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists TransformFragment's one presenter field so the MVP library can create the
 * presenter and assign it.
 */
public class TransformFragment$$PresentersBinder extends PresenterBinder<TransformFragment> {
    @Override
    public List<PresenterField<?, ? super TransformFragment>> getPresenterFields() {
        List<PresenterField<?, ? super TransformFragment>> presenters = new ArrayList<>();

        presenters.add(new mPresenterBinder());

        return presenters;
    }

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // No tag or presenter id is given, only the LOCAL type and the presenter class the
            // library should expect.
            super(null, PresenterType.LOCAL, null, TransformPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((TransformFragment) target).mPresenter = (TransformPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // Each call returns a new presenter, so nothing is shared between fragments through
            // this method.
            return new TransformPresenter();
        }
    }
}
