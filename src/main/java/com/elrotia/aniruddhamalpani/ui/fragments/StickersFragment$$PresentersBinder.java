/*
 * Describes StickersFragment's stickersPresenter field for the MVP library: providePresenter casts
 * the object it receives to the fragment and calls its createPresenter, and bind stores the result
 * back into the fragment.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.StickersPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists StickersFragment's one presenter field; the fragment builds the presenter for its set.
 */
public class StickersFragment$$PresentersBinder extends PresenterBinder<StickersFragment> {
    @Override
    public List<PresenterField<?, ? super StickersFragment>> getPresenterFields() {
        List<PresenterField<?, ? super StickersFragment>> presenters = new ArrayList<>();

        PresenterField<?, ? super StickersFragment> presenterField;

        presenterField = new stickersPresenterBinder();
        presenters.add(presenterField);

        return presenters;
    }

    public class stickersPresenterBinder extends PresenterField {
        public stickersPresenterBinder() {
            // The class given here must match the StickersPresenter cast in bind.
            super(null, PresenterType.LOCAL, null, StickersPresenter.class);
        }

        /**
         * Assignment works because the field is package-private and this class shares its package.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((StickersFragment) target).stickersPresenter = (StickersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegates) {
            // The argument must be the StickersFragment itself, and its arguments must already be
            // set, because createPresenter reads the title from them.
            return ((StickersFragment) delegates).createPresenter();
        }
    }
}
