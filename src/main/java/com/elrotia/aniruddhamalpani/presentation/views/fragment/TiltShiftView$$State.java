/*
 * Records onTiltShiftChanged calls as commands and forwards each to every attached TiltShiftView.
 * Each command is queued with AddToEndStrategy before the attached-view check, so a view that
 * attaches or is recreated later gets every tool change again, in call order, through
 * restoreState. Views that already received a command are marked in their current state so replay
 * does not repeat it.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;

import java.util.Set;

public class TiltShiftView$$State extends MvpViewState<TiltShiftView> implements TiltShiftView
{
    private ViewCommands<TiltShiftView> mViewCommands = new ViewCommands<>();

    @Override
    public void onTiltShiftChanged(EditorTool tool)
    {
        OnTiltShiftChangedCommand onTiltShiftChangedCommand = new OnTiltShiftChangedCommand(tool);
        // Queued even when no view is attached; the early return below then only skips delivery
        // and afterApply.
        mViewCommands.beforeApply(onTiltShiftChangedCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(TiltShiftView view : mViews)
        {
            getCurrentState(view).add(onTiltShiftChangedCommand);
            view.onTiltShiftChanged(tool);
        }

        mViewCommands.afterApply(onTiltShiftChangedCommand);
    }

    @Override
    public void restoreState(TiltShiftView view, Set<ViewCommand<TiltShiftView>> currentState)
    {
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }



    public class OnTiltShiftChangedCommand extends ViewCommand<TiltShiftView>
    {
        public final EditorTool tool;

        OnTiltShiftChangedCommand(EditorTool tool)
        {
            super("onTiltShiftChanged", AddToEndStrategy.class);
            this.tool = tool;
        }

        @Override
        public void apply(TiltShiftView mvpView)
        {
            mvpView.onTiltShiftChanged(tool);

            getCurrentState(mvpView).add(this);
        }
    }
}
