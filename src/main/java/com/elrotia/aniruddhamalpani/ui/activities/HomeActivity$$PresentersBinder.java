/*
 * Describes the activity's single presenter to the MVP library. getPresenterFields returns a new
 * one-element list. Its entry creates HomePresenter with the no-argument constructor and writes it
 * into the activity's mPresenter field.
 */
package com.elrotia.aniruddhamalpani.ui.activities;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.activity.HomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists HomeActivity's one presenter field so the MVP library can create the presenter and
 * assign it.
 */
public class HomeActivity$$PresentersBinder extends PresenterBinder<HomeActivity> {
    @Override
    public List<PresenterField<?, ? super HomeActivity>> getPresenterFields() {
        List<PresenterField<?, ? super HomeActivity>> presenters = new ArrayList<>();

        PresenterField<?, ? super HomeActivity> presenterField;

        presenterField = new mPresenterBinder();
        presenters.add(presenterField);

        return presenters;
    }

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // Only the type LOCAL and the presenter class are given; the tag and presenter id are
            // null.
            super(null, PresenterType.LOCAL, null, HomePresenter.class);
        }

        /**
         * The cast means the target must be a HomeActivity.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((HomeActivity) target).mPresenter = (HomePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegates) {
            // Creates a new presenter with no arguments; its photo path stays unset until camera
            // permission is granted.
            return new HomePresenter();
        }
    }
}
