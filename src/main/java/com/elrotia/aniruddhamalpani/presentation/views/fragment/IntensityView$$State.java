/*
 * Records each transparency value sent to the intensity view, passes it to every attached view,
 * and queues it so that a view attaching later is replayed the values in the order they were sent.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Set;

public class IntensityView$$State extends MvpViewState<IntensityView> implements IntensityView
{
    private ViewCommands<IntensityView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(IntensityView view, Set<ViewCommand<IntensityView>> currentState)
    {
        if (mViewCommands.isEmpty())
            return;
        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void onTransparencyChanged(String progress)
    {
        OnTransparencyChangedCommand onTransparencyChangedCommand = new OnTransparencyChangedCommand(progress);
        mViewCommands.beforeApply(onTransparencyChangedCommand);

        // The value stays queued even when no view is attached; if progress values "10" and then
        // "40" are sent before any view exists, a view that attaches later receives both, ending
        // on "40".
        if (mViews == null || mViews.isEmpty())
            return;

        for (IntensityView view : mViews)
        {
            getCurrentState(view).add(onTransparencyChangedCommand);

            view.onTransparencyChanged(progress);
        }

        mViewCommands.afterApply(onTransparencyChangedCommand);
    }

    public class OnTransparencyChangedCommand extends ViewCommand<IntensityView>
    {
        public final String value;

        OnTransparencyChangedCommand(String value)
        {
            // AddToEndStrategy appends every value instead of replacing the earlier one, so the
            // queue grows with each change.
            super("onTransparencyChanged", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(IntensityView mvpView)
        {
            mvpView.onTransparencyChanged(value);

            IntensityView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
