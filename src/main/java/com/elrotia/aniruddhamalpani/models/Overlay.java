package com.elrotia.aniruddhamalpani.models;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * A named overlay image (a drawable), drawn stretched over the whole picture.
 */
public class Overlay {
    @StringRes
    private int mName;
    @DrawableRes
    private int mImage;

    public Overlay(@StringRes int name, @DrawableRes int image) {
        mName = name;
        mImage = image;
    }

    @StringRes
    public int getName() {
        return mName;
    }

    @DrawableRes
    public int getImage() {
        return mImage;
    }
}
