/*
 * Moxy view state for AdjustView: each call becomes a command that is queued by its strategy,
 * marked in every attached view's current state and forwarded to those views. setupAdapter uses
 * AddToEndStrategy and is replayed on attach. adjustChanged uses SkipStrategy, matching the
 * interface annotation, so it reaches only the views attached when it is called.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.support.v4.app.Fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.elrotia.aniruddhamalpani.models.Adjust;

import java.util.List;
import java.util.Set;

public class AdjustView$$State
        extends MvpViewState<AdjustView>
        implements AdjustView {

    private ViewCommands<AdjustView> mViewCommands
            = new ViewCommands<>();

    @Override
    public void setupAdapter(List<Adjust> adjusts) {
        SetupAdapterCommand command
                = new SetupAdapterCommand(adjusts);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AdjustView adjustView : mViews) {
                // Recording the command before calling the view keeps restoreState from replaying
                // it to a view that already has it.
                getCurrentState(adjustView).add(command);
                adjustView.setupAdapter(adjusts);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void adjustChanged(Fragment fragment) {
        AdjustChangedCommand command
                = new AdjustChangedCommand(fragment);
        // SkipStrategy queues nothing, so if no view is attached the fragment change is dropped
        // rather than delivered later.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AdjustView adjustView : mViews) {
                getCurrentState(adjustView).add(command);
                adjustView.adjustChanged(fragment);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void restoreState(AdjustView view, Set<ViewCommand<AdjustView>> currentState) {
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    public class SetupAdapterCommand
            extends ViewCommand<AdjustView> {
        public final List<Adjust> adjusts;

        SetupAdapterCommand(List<Adjust> adjusts) {
            super("setupAdapter", AddToEndStrategy.class);
            this.adjusts = adjusts;
        }

        @Override
        public void apply(AdjustView mvpView) {
            mvpView.setupAdapter(adjusts);

            AdjustView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * Inner class so apply can reach the enclosing state's getCurrentState.
     */
    public class AdjustChangedCommand
            extends ViewCommand<AdjustView> {
        public final Fragment fragment;

        AdjustChangedCommand(Fragment fragment) {
            super("adjustChanged", SkipStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(AdjustView mvpView) {
            mvpView.adjustChanged(fragment);

            AdjustView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
