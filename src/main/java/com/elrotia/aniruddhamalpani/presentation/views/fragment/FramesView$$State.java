/*
 * Turns each FramesView call into a command and lets ViewCommands keep or replace it by strategy.
 * The command is then marked in every attached view's current state and forwarded to it.
 * restoreState then brings a newly attached view up to date from the queue.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.Bitmap;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.models.Frame;

import java.util.List;
import java.util.Set;

/**
 * Moxy view state for FramesView. setupAdapter uses AddToEndStrategy and is replayed in call
 * order; only the latest onFrameChanged is kept and replayed.
 */
public class FramesView$$State
        extends MvpViewState<FramesView>
        implements FramesView {

    private ViewCommands<FramesView> mViewCommands
            = new ViewCommands<>();

    @Override
    public void setupAdapter(List<Frame> frames) {
        SetupAdapterCommand command
                = new SetupAdapterCommand(frames);
        // Every setupAdapter call is kept, so two calls before a view attaches replay as two, in
        // call order.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (FramesView framesView : mViews) {
                getCurrentState(framesView).add(command);
                framesView.setupAdapter(frames);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onFrameChanged(Bitmap frameBitmap) {
        OnFrameChangedCommand command
                = new OnFrameChangedCommand(frameBitmap);
        // Each frame change replaces the one queued before, so replay calls onFrameChanged once,
        // with the latest frame.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (FramesView framesView : mViews) {
                // Marking first tells reapply this view already has the frame, so a later
                // restoreState for it does not call it again.
                getCurrentState(framesView).add(command);
                framesView.onFrameChanged(frameBitmap);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void restoreState(FramesView view, Set<ViewCommand<FramesView>> currentState) {
        // Empty only while neither call has been made, since both strategies always keep the
        // newest command.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    /**
     * Inner class so apply can reach FramesView$$State's getCurrentState.
     */
    public class SetupAdapterCommand
            extends ViewCommand<FramesView> {
        public final List<Frame> frames;

        SetupAdapterCommand(List<Frame> frames) {
            super("setupAdapter", AddToEndStrategy.class);
            this.frames = frames;
        }

        @Override
        public void apply(FramesView mvpView) {
            mvpView.setupAdapter(frames);

            FramesView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    /**
     * A replaced frame command is removed and the new one appended, so the calls
     * onFrameChanged(A), setupAdapter(list), onFrameChanged(B) replay as setupAdapter(list) then
     * onFrameChanged(B).
     */
    public class OnFrameChangedCommand
            extends ViewCommand<FramesView> {
        /**
         * Keeps the Bitmap reference until a newer frame change replaces this command in the
         * queue.
         */
        public final Bitmap bitmap;

        OnFrameChangedCommand(Bitmap bitmap) {
            // In line with the AddToEndSingleStrategy annotation on FramesView.onFrameChanged.
            super("onFrameChanged", AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(FramesView mvpView) {
            mvpView.onFrameChanged(bitmap);

            FramesView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
