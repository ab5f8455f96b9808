/*
 * Turns each FiltersView call into a command that ViewCommands queues by strategy. The command is
 * then marked in each attached view's current state and forwarded to those views. restoreState is
 * the replay path: a newly attached view is given the queued commands, which here are only the
 * adapter and filter calls.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.ColorMatrix;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.elrotia.aniruddhamalpani.models.Filter;

import java.util.List;
import java.util.Set;

/**
 * Moxy view state for FiltersView. The adapter and filter commands are appended and replayed in
 * call order to views that attach later; the intensity click reaches only the views attached now.
 */
public class FiltersView$$State
        extends MvpViewState<FiltersView>
        implements FiltersView {

    /**
     * Queue read by restoreState; commands under SkipStrategy never enter it.
     */
    private ViewCommands<FiltersView> mViewCommands
            = new ViewCommands<>();

    @Override
    public void setupFiltersAdapter(Uri imageUri, List<Filter> filters) {
        SetupFiltersAdapterCommand command
                = new SetupFiltersAdapterCommand(imageUri, filters);
        // Queued even when no view is attached, so the first view to attach still receives this
        // image and filter list.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (FiltersView filtersView : mViews) {
                // Marking first tells reapply this view already has the command, so restoreState
                // does not call it again for the same view.
                getCurrentState(filtersView).add(command);
                filtersView.setupFiltersAdapter(imageUri, filters);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void filterChanged(ColorMatrix colorMatrix) {
        FilterChangedCommand command
                = new FilterChangedCommand(colorMatrix);
        // Every filter change is kept: picking three filters before a view attaches replays three
        // filterChanged calls, ending with the latest matrix.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (FiltersView filtersView : mViews) {
                getCurrentState(filtersView).add(command);
                filtersView.filterChanged(colorMatrix);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onChangeFilterIntensityClicked(Fragment fragment) {
        OnChangeFilterIntensityClickedCommand command
                = new OnChangeFilterIntensityClickedCommand(fragment);
        // SkipStrategy keeps nothing, so the intensity click is never replayed to a view attaching
        // later.
        mViewCommands.beforeApply(command);

        // With no attached view the intensity click is dropped: nothing was queued and no view is
        // called.
        if (mViews != null && !mViews.isEmpty()) {
            for (FiltersView filtersView : mViews) {
                getCurrentState(filtersView).add(command);
                filtersView.onChangeFilterIntensityClicked(fragment);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void restoreState(FiltersView view, Set<ViewCommand<FiltersView>> currentState) {
        // An empty queue means neither the adapter nor a filter call has been made, so there is
        // nothing to restore.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    public class SetupFiltersAdapterCommand
            extends ViewCommand<FiltersView> {
        /**
         * Held with the filter list so a replay repeats the exact pair from the original call.
         */
        public final Uri uri;
        public final List<Filter> filters;

        SetupFiltersAdapterCommand(Uri uri, List<Filter> filters) {
            super("setupFiltersAdapter", AddToEndStrategy.class);
            this.uri = uri;
            this.filters = filters;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.setupFiltersAdapter(uri, filters);

            FiltersView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    public class FilterChangedCommand
            extends ViewCommand<FiltersView> {
        /**
         * Holds the ColorMatrix reference itself, so a replay passes whatever that object holds at
         * replay time.
         */
        public final ColorMatrix colorMatrix;

        FilterChangedCommand(ColorMatrix colorMatrix) {
            super("filterChanged", AddToEndStrategy.class);
            this.colorMatrix = colorMatrix;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.filterChanged(colorMatrix);

            FiltersView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * Inner class so apply can reach FiltersView$$State's getCurrentState.
     */
    public class OnChangeFilterIntensityClickedCommand
            extends ViewCommand<FiltersView> {
        public final Fragment fragment;

        OnChangeFilterIntensityClickedCommand(Fragment fragment) {
            // Like AdjustView.adjustChanged, and in line with the SkipStrategy annotation on
            // FiltersView.onChangeFilterIntensityClicked.
            super("onChangeFilterIntensityClicked", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(FiltersView mvpView) {
            mvpView.onChangeFilterIntensityClicked(fragment);

            FiltersView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
