/*
 * Moxy view state for ColorsView with its single call, setupAdapter: the call is queued with
 * AddToEndStrategy, marked in each attached view's current state and forwarded, and restoreState
 * replays the queue to views that attach later.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.models.EditorColor;

import java.util.List;
import java.util.Set;

public class ColorsView$$State
        extends MvpViewState<ColorsView>
        implements ColorsView {

    private ViewCommands<ColorsView> mViewCommands
            = new ViewCommands<>();

    @Override
    public void setupAdapter(List<EditorColor> colors) {
        SetupAdapterCommand command
                = new SetupAdapterCommand(colors);
        // Every call is kept, so calling setupAdapter twice before a view attaches makes that view
        // run setupAdapter twice, in order.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ColorsView colorsView : mViews) {
                getCurrentState(colorsView).add(command);
                colorsView.setupAdapter(colors);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void restoreState(ColorsView view, Set<ViewCommand<ColorsView>> currentState) {
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    /**
     * Keeps the colour list reference, so a replay passes the same list object the caller gave.
     */
    public class SetupAdapterCommand
            extends ViewCommand<ColorsView> {
        public final List<EditorColor> colors;

        SetupAdapterCommand(List<EditorColor> colors) {
            super("setupAdapter", AddToEndStrategy.class);
            this.colors = colors;
        }

        @Override
        public void apply(ColorsView mvpView) {
            mvpView.setupAdapter(colors);

            // Marks the replayed command as received by this view.
            ColorsView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
