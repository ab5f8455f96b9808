/*
 * Tells the MVP library which presenter ToolsFragment needs and how to create and inject it. The
 * library reads getPresenterFields, calls providePresenter to build a ToolsPresenter, then calls
 * bind to store it in the fragment's toolsPresenter field.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ToolsPresenter;

import java.util.ArrayList;
import java.util.List;

public class ToolsFragment$$PresentersBinder extends PresenterBinder<ToolsFragment> {
    @Override
    public List<PresenterField<?, ? super ToolsFragment>> getPresenterFields() {
        List<PresenterField<?, ? super ToolsFragment>> presenters = new ArrayList<>();

        PresenterField<?, ? super ToolsFragment> presenterField;

        presenterField = new mPresenterBinder();
        presenters.add(presenterField);

        return presenters;
    }

    /**
     * Describes the single presenter field, registered as a LOCAL ToolsPresenter.
     */
    public class mPresenterBinder extends PresenterField {
        public mPresenterBinder() {
            super(null, PresenterType.LOCAL, null, ToolsPresenter.class);
        }

        /**
         * The casts assume the library passes a ToolsFragment and a ToolsPresenter.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((ToolsFragment) target).toolsPresenter = (ToolsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegates) {
            // Returns a new ToolsPresenter, built with no arguments, on every call.
            return new ToolsPresenter();
        }
    }
}
