/*
 * Records setupAdapter and onOverlayChanged calls on the overlays view, passes each one to every
 * attached view, and queues them in call order. A view that attaches later is then replayed the
 * overlay list and each chosen bitmap. Both methods follow the same steps: build a command, queue
 * it, then, for each attached view, mark the command in that view's current state and call the
 * view.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.Bitmap;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.models.Overlay;

import java.util.List;
import java.util.Set;

public class OverlaysView$$State extends MvpViewState<OverlaysView> implements OverlaysView
{
    private ViewCommands<OverlaysView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(OverlaysView view, Set<ViewCommand<OverlaysView>> currentState)
    {
        // An empty queue means neither method has been called yet, so restoring a view does
        // nothing.
        if (mViewCommands.isEmpty())
            return;
        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void setupAdapter(List<Overlay> overlays)
    {
        SetupAdapterCommand setupAdapterCommand = new SetupAdapterCommand(overlays);
        // Queued before checking for views, so a list that is set while no view is attached is
        // still delivered on the next attach.
        mViewCommands.beforeApply(setupAdapterCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for (OverlaysView view : mViews)
        {
            getCurrentState(view).add(setupAdapterCommand);

            view.setupAdapter(overlays);
        }

        mViewCommands.afterApply(setupAdapterCommand);
    }

    public class SetupAdapterCommand extends ViewCommand<OverlaysView>
    {
        public final List<Overlay> overlays;

        SetupAdapterCommand(List<Overlay> overlays)
        {
            super("setupAdapter", AddToEndStrategy.class);
            this.overlays = overlays;
        }

        @Override
        public void apply(OverlaysView mvpView)
        {
            mvpView.setupAdapter(overlays);

            OverlaysView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void onOverlayChanged(Bitmap bitmap)
    {
        OnOverlayChangedCommand onOverlayChangedCommand = new OnOverlayChangedCommand(bitmap);
        mViewCommands.beforeApply(onOverlayChangedCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for (OverlaysView view : mViews)
        {
            getCurrentState(view).add(onOverlayChangedCommand);

            view.onOverlayChanged(bitmap);
        }

        mViewCommands.afterApply(onOverlayChangedCommand);
    }

    public class OnOverlayChangedCommand extends ViewCommand<OverlaysView>
    {
        /**
         * Holds the bitmap reference it was given, so a replay passes the same Bitmap to a view
         * that attaches later.
         */
        public final Bitmap bitmap;

        OnOverlayChangedCommand(Bitmap bitmap)
        {
            // With AddToEndStrategy every overlay change stays queued; choosing bitmap A and then
            // bitmap B before any view attaches makes a new view receive A and then B.
            super("onOverlayChanged", AddToEndStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(OverlaysView mvpView)
        {
            mvpView.onOverlayChanged(bitmap);

            OverlaysView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
