/*
 * Records each AddTextView call as a command so Moxy can forward it to the views attached now and
 * replay it to views that attach later. Each interface method builds a command and hands it to the
 * shared ViewCommands queue through beforeApply. It then marks the command in each attached view's
 * current state, calls that view and runs afterApply. All three commands use AddToEndStrategy, so
 * the queue keeps every call in order, and restoreState replays it to a newly attached view.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.elrotia.aniruddhamalpani.models.Text;

import java.util.Set;

public class AddTextView$$State
        extends MvpViewState<AddTextView>
        implements AddTextView {

    /**
     * Queue shared by every method and by restoreState; the strategy named in each command decides
     * whether the command is kept for replay.
     */
    private ViewCommands<AddTextView> mViewCommands
            = new ViewCommands<>();

    @Override
    public void showToastMessage(int messageText) {
        ShowToastMessageCommand command
                = new ShowToastMessageCommand(messageText);
        // Queued before the views are checked, so a toast requested while no view is attached is
        // still shown once one attaches.
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AddTextView addTextView : mViews) {
                // Marking the command in the view's current state before calling the view lets
                // reapply skip it for that view, so an attached view does not get it twice.
                getCurrentState(addTextView).add(command);
                addTextView.showToastMessage(messageText);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void addText(Text text) {
        AddTextCommand command
                = new AddTextCommand(text);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AddTextView addTextView : mViews) {
                getCurrentState(addTextView).add(command);
                addTextView.addText(text);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onTextColorChanged(int color) {
        OnTextColorChangedCommand command
                = new OnTextColorChangedCommand(color);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (AddTextView addTextView : mViews) {
                getCurrentState(addTextView).add(command);
                addTextView.onTextColorChanged(color);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void restoreState(AddTextView view, Set<ViewCommand<AddTextView>> currentState) {
        // With nothing queued there is nothing to replay; otherwise reapply works through the
        // queue, using currentState to tell what this view has already received.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    /**
     * Inner, not static, so apply can reach the enclosing state's getCurrentState; apply repeats
     * the call on the view and records itself as received there.
     */
    public class ShowToastMessageCommand
            extends ViewCommand<AddTextView> {
        public final int messageText;

        ShowToastMessageCommand(int messageText) {
            super("showToastMessage", AddToEndStrategy.class);
            this.messageText = messageText;
        }

        @Override
        public void apply(AddTextView mvpView) {
            mvpView.showToastMessage(messageText);

            AddTextView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    public class AddTextCommand
            extends ViewCommand<AddTextView> {
        public final Text text;

        AddTextCommand(Text text) {
            super("addText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AddTextView mvpView) {
            mvpView.addText(text);

            AddTextView$$State.this.getCurrentState(mvpView).add(this);
        }
    }

    public class OnTextColorChangedCommand
            extends ViewCommand<AddTextView> {
        public final int color;

        OnTextColorChangedCommand(int color) {
            super("onTextColorChanged", AddToEndStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(AddTextView mvpView) {
            mvpView.onTextColorChanged(color);

            AddTextView$$State.this.getCurrentState(mvpView).add(this);
        }
    }
}
