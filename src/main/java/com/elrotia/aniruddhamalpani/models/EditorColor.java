/*
 * Holds a colour resource id, not a colour value; resolve it through resources before painting.
 */
package com.elrotia.aniruddhamalpani.models;

import android.support.annotation.ColorRes;

public class EditorColor {
    @ColorRes
    private int mColor;

    public EditorColor(@ColorRes int color) {
        mColor = color;
    }

    @ColorRes
    public int getColor() {
        return mColor;
    }
}
