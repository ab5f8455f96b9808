/*
 * Holds a piece of text with the typeface and packed ARGB colour to draw it in. All three values
 * are set once in the constructor and have no setters, so they can only be read afterwards.
 */
package com.elrotia.aniruddhamalpani.models;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;

public class Text {
    private String mText;
    private Typeface mFont;
    @ColorInt
    private int mColor;

    public Text(String text, Typeface font, @ColorInt int color) {
        mText = text;
        mFont = font;
        mColor = color;
    }

    public String getText() {
        return mText;
    }

    public Typeface getFont() {
        return mFont;
    }

    @ColorInt
    public int getColor() {
        return mColor;
    }
}
