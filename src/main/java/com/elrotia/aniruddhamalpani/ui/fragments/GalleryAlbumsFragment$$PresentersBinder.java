/*
 * Tells the MVP library how to fill GalleryAlbumsFragment's presenter field: getPresenterFields
 * hands over a single descriptor, whose providePresenter makes a fresh GalleryAlbumsPresenter and
 * whose bind stores it in the fragment.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.GalleryAlbumsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists GalleryAlbumsFragment's one presenter field so the MVP library can create the presenter and
 * assign it.
 */
public class GalleryAlbumsFragment$$PresentersBinder extends PresenterBinder<GalleryAlbumsFragment> {
    @Override
    public List<PresenterField<?, ? super GalleryAlbumsFragment>> getPresenterFields() {
        // A new list is built on every call, so one caller's changes to it never reach the next
        // caller.
        List<PresenterField<?, ? super GalleryAlbumsFragment>> presenters = new ArrayList<>();

        PresenterField<?, ? super GalleryAlbumsFragment> presenterField;

        presenterField = new presenterBinder();
        presenters.add(presenterField);

        return presenters;
    }

    public class presenterBinder extends PresenterField {
        public presenterBinder() {
            // Tag and presenter id stay null; the class named here must agree with the cast in
            // bind.
            super(null, PresenterType.LOCAL, null, GalleryAlbumsPresenter.class);
        }

        /**
         * Direct assignment works only because the fragment's presenter field is package-private
         * and this class sits in the same package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((GalleryAlbumsFragment) target).presenter = (GalleryAlbumsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegates) {
            return new GalleryAlbumsPresenter();
        }
    }
}
