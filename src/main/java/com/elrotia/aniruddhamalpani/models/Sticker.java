/*
 * Holds one sticker's drawable resource id, which StickersPresenter decodes into a bitmap when the
 * sticker is tapped.
 */
package com.elrotia.aniruddhamalpani.models;

import android.support.annotation.DrawableRes;

public class Sticker {
    @DrawableRes
    private int mImage;

    public Sticker(@DrawableRes int image) {
        mImage = image;
    }

    @DrawableRes
    public int getImage() {
        return mImage;
    }
}
