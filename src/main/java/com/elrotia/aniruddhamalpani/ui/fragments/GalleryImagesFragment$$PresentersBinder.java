/*
 * Tells the MVP library how to create and attach the presenter of GalleryImagesFragment.
 * getPresenterFields returns a new list with one field descriptor on each call. That descriptor's
 * providePresenter asks the fragment to build the presenter, and its bind writes the result into
 * the fragment's presenter field.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.GalleryImagesPresenter;

import java.util.ArrayList;
import java.util.List;

public class GalleryImagesFragment$$PresentersBinder extends PresenterBinder<GalleryImagesFragment> {

    @Override
    public List<PresenterField<?, ? super GalleryImagesFragment>> getPresenterFields() {
        List<PresenterField<?, ? super GalleryImagesFragment>> list = new ArrayList<>();
        list.add(new mPresenterBinder());

        return list;
    }

    public class mPresenterBinder extends PresenterField {

        public mPresenterBinder() {
            // Registers the presenter as LOCAL with GalleryImagesPresenter as its class, passing
            // null for the other two arguments.
            super(null, PresenterType.LOCAL, null, GalleryImagesPresenter.class);
        }

        @Override
        public void bind(Object o, MvpPresenter presenter) {
            ((GalleryImagesFragment) o).presenter = (GalleryImagesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object o) {
            return ((GalleryImagesFragment) o).createPresenter();
        }

    }

}
