/*
 * Records setupTools calls and forwards each to every attached ToolsView, queuing it with
 * AddToEndStrategy so restoreState can replay the tool lists to a view that attaches or is
 * recreated later. The command is queued before the check for attached views. It is added to each
 * view's current state before the view is called, so replay skips views that already have it.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.models.Tool;

import java.util.List;
import java.util.Set;

public class ToolsView$$State extends MvpViewState<ToolsView> implements ToolsView
{
    private ViewCommands<ToolsView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(ToolsView view, Set<ViewCommand<ToolsView>> currentState)
    {
        // Nothing was ever queued, so there is nothing to replay.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void setupTools(List<Tool> tools)
    {
        SetupToolsCommand setupToolsCommand = new SetupToolsCommand(tools);
        mViewCommands.beforeApply(setupToolsCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ToolsView view : mViews)
        {
            getCurrentState(view).add(setupToolsCommand);
            view.setupTools(tools);
        }

        mViewCommands.afterApply(setupToolsCommand);
    }



    public class SetupToolsCommand extends ViewCommand<ToolsView>
    {
        public final List<Tool> tools;

        SetupToolsCommand(List<Tool> tools)
        {
            super("setupTools", AddToEndStrategy.class);
            this.tools = tools;
        }

        @Override
        public void apply(ToolsView mvpView)
        {
            mvpView.setupTools(tools);

            getCurrentState(mvpView).add(this);
        }
    }
}
