/*
 * Records each setupAdapter and showNoImages call made on the albums view, passes it to every
 * attached view, and keeps it in a command queue so that a view attaching later has the calls
 * replayed in order. Each public method builds a command, queues it through mViewCommands, and
 * then, for each attached view, marks the command in that view's current state and calls the view.
 * restoreState hands an attaching view and its current state to the queue for replay.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.models.ImageAlbum;

import java.util.List;
import java.util.Set;

public class GalleryAlbumsView$$State extends MvpViewState<GalleryAlbumsView> implements GalleryAlbumsView
{
    /**
     * Command queue shared by both methods; with AddToEndStrategy each call is appended, so three
     * setupAdapter calls leave three commands waiting to be replayed.
     */
    private ViewCommands<GalleryAlbumsView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(GalleryAlbumsView view, Set<ViewCommand<GalleryAlbumsView>> currentState)
    {
        // Nothing has been queued yet, so there is nothing to replay on the attaching view.
        if (mViewCommands.isEmpty())
            return;
        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void setupAdapter(List<ImageAlbum> albums)
    {
        SetupAdapterCommand setupAdapterCommand = new SetupAdapterCommand(albums);
        // Queued before the view check, so a call made while no view is attached is still kept and
        // reaches the next view through restoreState.
        mViewCommands.beforeApply(setupAdapterCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for (GalleryAlbumsView view : mViews)
        {
            // Marked in the view's current state before the view is called, so a later replay to
            // this same view can tell it already received this command.
            getCurrentState(view).add(setupAdapterCommand);

            view.setupAdapter(albums);
        }

        mViewCommands.afterApply(setupAdapterCommand);
    }

    public class SetupAdapterCommand extends ViewCommand<GalleryAlbumsView>
    {
        public final List<ImageAlbum> imageAlbums;

        SetupAdapterCommand(List<ImageAlbum> imageAlbums)
        {
            super("setupAdapter", AddToEndStrategy.class);
            this.imageAlbums = imageAlbums;
        }

        @Override
        public void apply(GalleryAlbumsView mvpView)
        {
            mvpView.setupAdapter(imageAlbums);

            // This is the replay path, so the command is recorded in the view's current state just
            // as the live path in setupAdapter does.
            GalleryAlbumsView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showNoImages()
    {
        ShowNoImagesCommand showNoImagesCommand = new ShowNoImagesCommand();
        mViewCommands.beforeApply(showNoImagesCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for (GalleryAlbumsView view : mViews)
        {
            getCurrentState(view).add(showNoImagesCommand);

            // The call goes to the view only after the command is marked in its current state, the
            // same order setupAdapter uses.
            view.showNoImages();
        }

        mViewCommands.afterApply(showNoImagesCommand);
    }

    public class ShowNoImagesCommand extends ViewCommand<GalleryAlbumsView>
    {
        ShowNoImagesCommand()
        {
            super("showNoImages", AddToEndStrategy.class);
        }

        @Override
        public void apply(GalleryAlbumsView mvpView)
        {
            mvpView.showNoImages();

            GalleryAlbumsView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
