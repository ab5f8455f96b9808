/*
 * Moxy view state for DrawingView, covering its colour adapter, size adapter and brush colour
 * calls. Each call is wrapped in a command, queued by ViewCommands with AddToEndStrategy, recorded
 * in the current state of every attached view and forwarded to it. restoreState replays the queue,
 * so a view attaching later receives all calls made so far, in the order they were made.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.models.BrushSize;
import com.elrotia.aniruddhamalpani.models.EditorColor;

import java.util.List;
import java.util.Set;

public class DrawingView$$State
        extends MvpViewState<DrawingView>
        implements DrawingView {

    /**
     * Shared by all three commands, so order is kept across kinds: setupColorsAdapter called
     * before setupSizesAdapter is replayed in that order.
     */
    private ViewCommands<DrawingView> mViewCommands
            = new ViewCommands<>();

    @Override
    public void setupColorsAdapter(List<EditorColor> colors) {
        SetupColorsAdapterCommand command
                = new SetupColorsAdapterCommand(colors);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (DrawingView drawingView : mViews) {
                // Adding to the view's current state first lets reapply skip this command for
                // views that already received it.
                getCurrentState(drawingView).add(command);
                drawingView.setupColorsAdapter(colors);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setupSizesAdapter(List<BrushSize> sizes) {
        SetupSizesAdapterCommand command
                = new SetupSizesAdapterCommand(sizes);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (DrawingView drawingView : mViews) {
                getCurrentState(drawingView).add(command);
                drawingView.setupSizesAdapter(sizes);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onBrushColorChanged(int color) {
        OnBrushColorChangedCommand command
                = new OnBrushColorChangedCommand(color);
        // Each brush colour change is queued, so three changes before a view attaches are replayed
        // as three onBrushColorChanged calls, the last one carrying the latest colour.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (DrawingView drawingView : mViews) {
                getCurrentState(drawingView).add(command);
                drawingView.onBrushColorChanged(color);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void restoreState(DrawingView view, Set<ViewCommand<DrawingView>> currentState) {
        // Nothing queued means no call has been made since this state was created, so there is
        // nothing to restore.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    public class SetupColorsAdapterCommand
            extends ViewCommand<DrawingView> {
        public final List<EditorColor> colors;

        SetupColorsAdapterCommand(List<EditorColor> colors) {
            super("setupColorsAdapter", AddToEndStrategy.class);
            this.colors = colors;
        }

        @Override
        public void apply(DrawingView mvpView) {
            mvpView.setupColorsAdapter(colors);

            DrawingView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    public class SetupSizesAdapterCommand
            extends ViewCommand<DrawingView> {
        public final List<BrushSize> sizes;

        SetupSizesAdapterCommand(List<BrushSize> sizes) {
            super("setupSizesAdapter", AddToEndStrategy.class);
            this.sizes = sizes;
        }

        @Override
        public void apply(DrawingView mvpView) {
            mvpView.setupSizesAdapter(sizes);

            DrawingView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * Inner class so apply reaches DrawingView$$State's getCurrentState and records the replay for
     * that view.
     */
    public class OnBrushColorChangedCommand
            extends ViewCommand<DrawingView> {
        public final int color;

        OnBrushColorChangedCommand(int color) {
            super("onBrushColorChanged", AddToEndStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(DrawingView mvpView) {
            mvpView.onBrushColorChanged(color);

            DrawingView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
