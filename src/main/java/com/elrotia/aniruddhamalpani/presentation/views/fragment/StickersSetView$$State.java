/*
 * Records each call made on a StickersSetView as a command and forwards it to every attached view,
 * so a view that attaches later or is recreated can be brought up to date. Each public method
 * builds a command and passes it to the shared queue through beforeApply. It then marks the
 * command as applied in each attached view's current state, calls the real view, and finally calls
 * afterApply. restoreState replays the queued commands, skipping those a view already has;
 * setupAdapter calls are kept, showStickers calls are not.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.elrotia.aniruddhamalpani.models.Sticker;
import com.elrotia.aniruddhamalpani.models.StickersSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StickersSetView$$State extends MvpViewState<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView> implements com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView
{
    /**
     * Queue of commands kept for replay; which calls end up here depends on each command's
     * strategy.
     */
    private ViewCommands<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView view, Set<ViewCommand<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView>> currentState)
    {
        // An empty queue means nothing was ever kept, so there is nothing to replay.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void setupAdapter(List<StickersSet> stickersSetList)
    {
        SetupAdapterCommand setupAdapterCommand = new SetupAdapterCommand(stickersSetList);
        // Called before the attached-view check, so the command is queued even with no view
        // attached and is delivered when one attaches.
        mViewCommands.beforeApply(setupAdapterCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView view : mViews)
        {
            // Marked as applied before the call, so a later restoreState on this view does not run
            // the same command again.
            getCurrentState(view).add(setupAdapterCommand);
            view.setupAdapter(stickersSetList);
        }

        mViewCommands.afterApply(setupAdapterCommand);
    }



    public class SetupAdapterCommand extends ViewCommand<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView>
    {
        public final List<StickersSet> stickersSets;

        SetupAdapterCommand(List<StickersSet> stickersSetList)
        {
            // AddToEndStrategy appends every call, so two setupAdapter calls both replay, in
            // order.
            super("setupAdapter", AddToEndStrategy.class);
            this.stickersSets = stickersSetList;
        }

        @Override
        public void apply(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView mvpView)
        {
            mvpView.setupAdapter(stickersSets);

            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showStickers(int title, ArrayList<Sticker> stickers)
    {
        ShowStickersCommand showStickersCommand = new ShowStickersCommand(title, stickers);
        mViewCommands.beforeApply(showStickersCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView view : mViews)
        {
            getCurrentState(view).add(showStickersCommand);
            view.showStickers(title, stickers);
        }

        mViewCommands.afterApply(showStickersCommand);
    }



    public class ShowStickersCommand extends ViewCommand<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView>
    {
        /**
         * Holds the title string resource id passed to showStickers.
         */
        public final int title;
        public final ArrayList<Sticker> stickers;

        ShowStickersCommand(int title, ArrayList<Sticker> stickers)
        {
            // SkipStrategy keeps nothing, so showStickers reaches only views attached at call time
            // and is lost for views attached later.
            super("showStickers", SkipStrategy.class);
            this.title = title;
            this.stickers = stickers;
        }

        @Override
        public void apply(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersSetView mvpView)
        {
            mvpView.showStickers(title, stickers);

            getCurrentState(mvpView).add(this);
        }
    }
}
