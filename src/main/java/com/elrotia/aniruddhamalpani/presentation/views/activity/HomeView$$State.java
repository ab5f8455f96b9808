/*
 * Buffers the home screen's view calls (a permission-denied message, starting the camera with a
 * Uri, editing a photo path, opening the gallery) as commands, forwards each to every attached
 * view and keeps them queued so views that attach later get them replayed. Every method follows
 * one order: build the command, pass it to the queue's beforeApply, stop if no view is attached,
 * otherwise mark it applied per view and call the view, then afterApply.
 */
package com.elrotia.aniruddhamalpani.presentation.views.activity;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Set;

public class HomeView$$State extends MvpViewState<HomeView> implements HomeView {
    /**
     * Queue of past calls shared by all attached views; restoreState replays from it.
     */
    private ViewCommands<HomeView> mViewCommands = new ViewCommands<>();

    public class ShowPermissionDeniedCommand extends ViewCommand<HomeView> {
        /**
         * String resource id, passed on to the view unchanged.
         */
        public final int message;

        ShowPermissionDeniedCommand(int message) {
            // AddToEndStrategy keeps every call, so two denials queued while detached replay as
            // two messages.
            super("showPermissionDenied", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.showPermissionDenied(message);
            // Recording itself in the view's applied set stops the same command being replayed to
            // this view again.
            getCurrentState(mvpView).add(this);
        }
    }

    public class StartCameraCommand extends ViewCommand<HomeView> {
        /**
         * Uri captured at call time; a replay hands the view this same Uri.
         */
        public final Uri uri;

        StartCameraCommand(Uri uri) {
            super("startCamera", AddToEndStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.startCamera(uri);
            getCurrentState(mvpView).add(this);
        }
    }

    public class StartEditingCommand extends ViewCommand<HomeView> {
        public final String photoPath;

        StartEditingCommand(String photoPath) {
            super("startEditing", AddToEndStrategy.class);
            this.photoPath = photoPath;
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.startEditing(photoPath);
            getCurrentState(mvpView).add(this);
        }
    }

    public class StartGalleryCommand extends ViewCommand<HomeView> {
        StartGalleryCommand() {
            // Takes no arguments, so the command carries only its tag and strategy.
            super("startGallery", AddToEndStrategy.class);
        }

        @Override
        public void apply(HomeView mvpView) {
            mvpView.startGallery();
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void restoreState(HomeView view, Set<ViewCommand<HomeView>> currentState) {
        // An empty queue means nothing to replay; otherwise reapply runs only the commands absent
        // from currentState.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void showPermissionDenied(int message) {
        ShowPermissionDeniedCommand showPermissionDeniedCommand = new ShowPermissionDeniedCommand(message);
        // Queued before checking for views, so the message is kept for a view that attaches later.
        mViewCommands.beforeApply(showPermissionDeniedCommand);

        // With no attached view the method ends before afterApply, and the command waits in the
        // queue for replay.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            getCurrentState(view).add(showPermissionDeniedCommand);
            view.showPermissionDenied(message);
        }

        mViewCommands.afterApply(showPermissionDeniedCommand);
    }

    @Override
    public void startCamera(Uri uri) {
        StartCameraCommand startCameraCommand = new StartCameraCommand(uri);
        // Same order as showPermissionDenied: a camera request made while no view is attached is
        // replayed when one attaches.
        mViewCommands.beforeApply(startCameraCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            getCurrentState(view).add(startCameraCommand);
            view.startCamera(uri);
        }

        mViewCommands.afterApply(startCameraCommand);
    }

    @Override
    public void startEditing(String photoPath) {
        StartEditingCommand startEditingCommand = new StartEditingCommand(photoPath);
        // The photo path is kept in the command, so a later replay opens the same photo.
        mViewCommands.beforeApply(startEditingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            getCurrentState(view).add(startEditingCommand);
            view.startEditing(photoPath);
        }

        mViewCommands.afterApply(startEditingCommand);
    }

    @Override
    public void startGallery() {
        StartGalleryCommand startGalleryCommand = new StartGalleryCommand();
        // Queued like the others, so opening the gallery is replayed to a view that attaches
        // later.
        mViewCommands.beforeApply(startGalleryCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HomeView view : mViews) {
            getCurrentState(view).add(startGalleryCommand);
            view.startGallery();
        }

        mViewCommands.afterApply(startGalleryCommand);
    }
}
