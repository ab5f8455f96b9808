/*
 * Replay state for TransformView, which declares no calls, so nothing is ever added to
 * mViewCommands and restoreState always returns at the empty check.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;

import java.util.Set;

public class TransformView$$State extends MvpViewState<com.elrotia.aniruddhamalpani.presentation.views.fragment.TransformView> implements com.elrotia.aniruddhamalpani.presentation.views.fragment.TransformView
{
    private ViewCommands<com.elrotia.aniruddhamalpani.presentation.views.fragment.TransformView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(com.elrotia.aniruddhamalpani.presentation.views.fragment.TransformView view, Set<ViewCommand<com.elrotia.aniruddhamalpani.presentation.views.fragment.TransformView>> currentState)
    {
        // Always true here, since no method in this class queues a command.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }
}
