package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.elrotia.aniruddhamalpani.models.Image;

import java.util.List;
import java.util.Set;

/**
 * Records every setupAdapter call, passes it to each attached view, and keeps it for views that
 * attach afterwards; editImage goes only to the views attached at the time.
 */
public class GalleryImagesView$$State extends MvpViewState<GalleryImagesView> implements GalleryImagesView
{
    private ViewCommands<GalleryImagesView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(GalleryImagesView view, Set<ViewCommand<GalleryImagesView>> currentState)
    {
        // An empty record leaves the view untouched.
        if (mViewCommands.isEmpty())
            return;
        // Commands already in currentState were delivered to this view before and are skipped.
        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void setupAdapter(List<Image> images)
    {
        SetupAdapterCommand setupAdapterCommand = new SetupAdapterCommand(images);
        // Recording happens first, so the call is kept even with no view attached.
        mViewCommands.beforeApply(setupAdapterCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        // Every attached view gets the command added to its own delivered set, then receives the
        // call.
        for (GalleryImagesView view : mViews)
        {
            getCurrentState(view).add(setupAdapterCommand);

            view.setupAdapter(images);
        }

        mViewCommands.afterApply(setupAdapterCommand);
    }

    public class SetupAdapterCommand extends ViewCommand<GalleryImagesView>
    {
        public final List<Image> images;

        SetupAdapterCommand(List<Image> images)
        {
            super("setupAdapter", AddToEndStrategy.class);
            this.images = images;
        }

        @Override
        public void apply(GalleryImagesView mvpView)
        {
            mvpView.setupAdapter(images);

            GalleryImagesView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void editImage(String imagePath)
    {
        EditImageCommand editImageCommand = new EditImageCommand(imagePath);
        mViewCommands.beforeApply(editImageCommand);

        // SkipStrategy records nothing: with no view attached the call is dropped, and it is never
        // replayed when a view attaches.
        if (mViews == null || mViews.isEmpty())
            return;

        for (GalleryImagesView view : mViews)
        {
            getCurrentState(view).add(editImageCommand);

            view.editImage(imagePath);
        }

        mViewCommands.afterApply(editImageCommand);
    }

    public class EditImageCommand extends ViewCommand<GalleryImagesView>
    {
        public final String imagePath;

        EditImageCommand(String imagePath)
        {
            // In line with the SkipStrategy annotation on GalleryImagesView.editImage: a pick opens
            // the editor once, and is not handed again to a view that attaches later.
            super("editImage", SkipStrategy.class);
            this.imagePath = imagePath;
        }

        @Override
        public void apply(GalleryImagesView mvpView)
        {
            mvpView.editImage(imagePath);

            // Marks the command as delivered to this view once it has run.
            GalleryImagesView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
