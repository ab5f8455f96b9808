/*
 * Turns the text panel's input into view commands. A non-empty string becomes a Text sent to the
 * view, and an empty one becomes a toast. A chosen EditorColor is resolved to a color int for the
 * view.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.models.EditorColor;
import com.elrotia.aniruddhamalpani.models.Text;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.AddTextView;

@InjectViewState
public class AddTextPresenter extends MvpPresenter<AddTextView> {
    public void addText(String text, Typeface font, int color) {
        // Only the exact empty string is rejected. A whitespace-only string such as "  " passes
        // and is added, and a null text throws here.
        if (!text.isEmpty()) {
            getViewState().addText(new Text(text, font, color));
        } else {
            getViewState().showToastMessage(R.string.text_is_empty);
        }
    }

    public void changeTextColor(@NonNull Context context, EditorColor color) {
        // The EditorColor's getColor() value is used as a color resource id; with a null theme it
        // resolves to the plain color int passed on.
        getViewState().onTextColorChanged(ResourcesCompat.getColor(context.getResources(), color.getColor(), null));
    }
}
