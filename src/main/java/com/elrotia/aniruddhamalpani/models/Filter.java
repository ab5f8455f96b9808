package com.elrotia.aniruddhamalpani.models;

import android.graphics.ColorMatrix;
import android.support.annotation.StringRes;

/**
 * A named colour filter: its ColorMatrix is applied to every pixel of the picture.
 */
public class Filter {
    @StringRes
    private int mName;
    private ColorMatrix mColorMatrix;

    public Filter(@StringRes int name, ColorMatrix colorMatrix) {
        mName = name;
        mColorMatrix = colorMatrix;
    }

    @StringRes
    public int getName() {
        return mName;
    }

    public ColorMatrix getColorMatrix() {
        return mColorMatrix;
    }
}
