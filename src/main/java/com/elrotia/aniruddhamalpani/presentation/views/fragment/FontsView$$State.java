/*
 * Moxy view state for FontsView: setupAdapter calls are queued with AddToEndStrategy, marked in
 * each attached view's current state and forwarded, and restoreState replays the queue to a view
 * that attaches later.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.models.Font;

import java.util.List;
import java.util.Set;

public class FontsView$$State
        extends MvpViewState<FontsView>
        implements FontsView {

    private ViewCommands<FontsView> mViewCommands
            = new ViewCommands<>();

    @Override
    public void setupAdapter(List<Font> fonts) {
        SetupAdapterCommand command
                = new SetupAdapterCommand(fonts);
        // Queued before the attached views are checked, so fonts set while no view is attached
        // still reach the next one to attach.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (FontsView fontsView : mViews) {
                // Recorded before the call so reapply does not repeat it for this view.
                getCurrentState(fontsView).add(command);
                fontsView.setupAdapter(fonts);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void restoreState(FontsView view, Set<ViewCommand<FontsView>> currentState) {
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    /**
     * Inner class so apply can record the replay in FontsView$$State's per-view current state.
     */
    public class SetupAdapterCommand
            extends ViewCommand<FontsView> {
        public final List<Font> fonts;

        SetupAdapterCommand(List<Font> fonts) {
            super("setupAdapter", AddToEndStrategy.class);
            this.fonts = fonts;
        }

        @Override
        public void apply(FontsView mvpView) {
            mvpView.setupAdapter(fonts);

            FontsView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
