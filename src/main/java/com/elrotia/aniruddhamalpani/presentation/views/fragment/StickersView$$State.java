/*
 * Keeps a replayable record of the calls made on a StickersView and passes each call to every
 * attached view. setupAdapter and setupToolbarSubtitle are queued with AddToEndStrategy, so a view
 * that attaches or is recreated receives all of them again in call order through restoreState.
 * addSticker uses SkipStrategy, so a sticker bitmap reaches only views attached when it is sent.
 * Every public call follows the same order: beforeApply, then for each view mark the command
 * applied and call it, then afterApply.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.graphics.Bitmap;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.elrotia.aniruddhamalpani.models.Sticker;

import java.util.List;
import java.util.Set;

public class StickersView$$State extends MvpViewState<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView> implements com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView
{
    /**
     * Shared queue that restoreState replays; filled only through beforeApply in the public
     * methods.
     */
    private ViewCommands<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView> mViewCommands = new ViewCommands<>();

    @Override
    public void addSticker(Bitmap sticker)
    {
        AddStickerCommand addStickerCommand = new AddStickerCommand(sticker);
        // With SkipStrategy this queues nothing, so if no view is attached the bitmap is dropped.
        mViewCommands.beforeApply(addStickerCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView view : mViews)
        {
            // Added to the view's current state first so restoreState will skip it for this view.
            getCurrentState(view).add(addStickerCommand);
            view.addSticker(sticker);
        }

        // afterApply runs only when at least one view was attached; the early return skips it.
        mViewCommands.afterApply(addStickerCommand);
    }

    @Override
    public void restoreState(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView view, Set<ViewCommand<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView>> currentState)
    {
        // reapply passes currentState so commands this view already received are not run twice.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void setupAdapter(List<Sticker> stickerList)
    {
        SetupAdapterCommand setupAdapterCommand = new SetupAdapterCommand(stickerList);
        // Queued before the attached-view check, so a list sent with no view attached is shown
        // once a view attaches.
        mViewCommands.beforeApply(setupAdapterCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView view : mViews)
        {
            getCurrentState(view).add(setupAdapterCommand);
            view.setupAdapter(stickerList);
        }

        mViewCommands.afterApply(setupAdapterCommand);
    }



    public class SetupAdapterCommand extends ViewCommand<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView>
    {
        public final List<Sticker> stickers;

        SetupAdapterCommand(List<Sticker> stickerList)
        {
            // Every setupAdapter call is appended, so replay runs all of them in the order they
            // were made.
            super("setupAdapter", AddToEndStrategy.class);
            this.stickers = stickerList;
        }

        @Override
        public void apply(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView mvpView)
        {
            mvpView.setupAdapter(stickers);

            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void setupToolbarSubtitle(int title)
    {
        SetupToolbarSubtitleCommand setupToolbarSubtitleCommand = new SetupToolbarSubtitleCommand(title);
        mViewCommands.beforeApply(setupToolbarSubtitleCommand);


        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView view : mViews)
        {
            getCurrentState(view).add(setupToolbarSubtitleCommand);
            view.setupToolbarSubtitle(title);
        }

        mViewCommands.afterApply(setupToolbarSubtitleCommand);
    }



    public class SetupToolbarSubtitleCommand extends ViewCommand<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView>
    {
        /**
         * String resource id received as the title argument of setupToolbarSubtitle.
         */
        public final int subtitle;

        SetupToolbarSubtitleCommand(int title)
        {
            super("setupToolbarSubtitle", AddToEndStrategy.class);
            this.subtitle = title;
        }

        @Override
        public void apply(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView mvpView)
        {
            mvpView.setupToolbarSubtitle(subtitle);

            getCurrentState(mvpView).add(this);
        }
    }



    public class AddStickerCommand extends ViewCommand<com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView>
    {
        public final Bitmap bitmap;

        AddStickerCommand(Bitmap sticker)
        {
            super("addSticker", SkipStrategy.class);
            this.bitmap = sticker;
        }

        @Override
        public void apply(com.elrotia.aniruddhamalpani.presentation.views.fragment.StickersView mvpView)
        {
            mvpView.addSticker(bitmap);

            getCurrentState(mvpView).add(this);
        }
    }
}
