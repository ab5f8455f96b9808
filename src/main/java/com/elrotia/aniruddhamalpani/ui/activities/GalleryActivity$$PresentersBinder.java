/*
 * Describes the activity's single presenter to the MVP library. getPresenterFields returns a new
 * one-element list. Its entry creates GalleryPresenter with the no-argument constructor and writes
 * it into the activity's mPresenter field.
 */
package com.elrotia.aniruddhamalpani.ui.activities;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.activity.GalleryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists GalleryActivity's one presenter field so the MVP library can create the presenter and
 * assign it.
 */
public class GalleryActivity$$PresentersBinder extends PresenterBinder<GalleryActivity> {
    @Override
    public List<PresenterField<?, ? super GalleryActivity>> getPresenterFields() {
        List<PresenterField<?, ? super GalleryActivity>> presenters = new ArrayList<>();

        PresenterField<?, ? super GalleryActivity> presenterField;

        presenterField = new mPresenterBinder();
        presenters.add(presenterField);

        return presenters;
    }

    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            // Only the type LOCAL and the presenter class are given; the tag and presenter id are
            // null.
            super(null, PresenterType.LOCAL, null, GalleryPresenter.class);
        }

        /**
         * The cast means the target must be a GalleryActivity.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((GalleryActivity) target).mPresenter = (GalleryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegates) {
            // A new presenter with no arguments, since GalleryPresenter needs no state at
            // creation.
            return new GalleryPresenter();
        }
    }
}
