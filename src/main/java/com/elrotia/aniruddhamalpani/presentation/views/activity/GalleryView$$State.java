/*
 * Sits between a gallery presenter and its attached views: each showImages call becomes a queued
 * command, is delivered to every attached view, and is replayed later to views that attach
 * afterwards.
 */
package com.elrotia.aniruddhamalpani.presentation.views.activity;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.models.ImageAlbum;

import java.util.Set;

public class GalleryView$$State extends MvpViewState<GalleryView> implements GalleryView {
    /**
     * Queue of past calls shared by all attached views; restoreState replays from it.
     */
    private ViewCommands<GalleryView> mViewCommands = new ViewCommands<>();

    public class ShowImagesCommand extends ViewCommand<GalleryView> {
        public final ImageAlbum imageAlbum;

        ShowImagesCommand(ImageAlbum imageAlbum) {
            // The tag names the view method, and AddToEndStrategy keeps every call in order, so
            // repeated calls all replay.
            super("showImages", AddToEndStrategy.class);
            this.imageAlbum = imageAlbum;
        }

        @Override
        public void apply(GalleryView mvpView) {
            mvpView.showImages(imageAlbum);
            // Recording the command in this view's applied set stops reapply from sending it to
            // the same view twice.
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void restoreState(GalleryView view, Set<ViewCommand<GalleryView>> currentState) {
        // With nothing queued there is nothing to replay; otherwise reapply sends each queued
        // command missing from currentState.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void showImages(ImageAlbum imageAlbum) {
        ShowImagesCommand showImagesCommand = new ShowImagesCommand(imageAlbum);
        // Queued before the view check, so a call made while no view is attached still reaches the
        // next view to attach.
        mViewCommands.beforeApply(showImagesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (GalleryView view : mViews) {
            // Marked as applied for this view before the call, as in apply, so a later restore
            // skips it.
            getCurrentState(view).add(showImagesCommand);
            view.showImages(imageAlbum);
        }

        mViewCommands.afterApply(showImagesCommand);
    }
}
