/*
 * Declares the add-text screen's calls: a toast by string resource id, a Text to add, and a new
 * colour int.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.elrotia.aniruddhamalpani.models.Text;

public interface AddTextView extends MvpView {
    void showToastMessage(@StringRes int messageText);

    void addText(Text text);

    void onTextColorChanged(@ColorInt int color);
}
