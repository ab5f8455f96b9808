/*
 * Pairs the stickersSetPresenter field with the StickersSetPresenter class; getPresenterFields
 * returns a new one-element list on each call, and each providePresenter call builds a fresh
 * presenter with no arguments.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersSetPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists StickersSetFragment's one presenter field so the MVP library can create the presenter and
 * assign it.
 */
public class StickersSetFragment$$PresentersBinder extends PresenterBinder<StickersSetFragment> {
    @Override
    public List<PresenterField<?, ? super StickersSetFragment>> getPresenterFields() {
        List<PresenterField<?, ? super StickersSetFragment>> presenters = new ArrayList<>();

        PresenterField<?, ? super StickersSetFragment> presenterField;

        presenterField = new stickersSetPresenterBinder();
        presenters.add(presenterField);

        return presenters;
    }

    public class stickersSetPresenterBinder extends PresenterField {
        public stickersSetPresenterBinder() {
            // Tag and presenter id are null; the class must match the cast in bind.
            super(null, PresenterType.LOCAL, null, StickersSetPresenter.class);
        }

        /**
         * Works only because stickersSetPresenter is package-private and this class is in the same
         * package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((StickersSetFragment) target).stickersSetPresenter = (StickersSetPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegates) {
            return new StickersSetPresenter();
        }
    }
}
