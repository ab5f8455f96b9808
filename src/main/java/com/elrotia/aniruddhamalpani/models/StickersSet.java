/*
 * Pairs a title string resource with its stickers. StickersPresenter picks a set by comparing this
 * title id with the one it was built with, and the list is kept by reference exactly as passed.
 */
package com.elrotia.aniruddhamalpani.models;

import android.support.annotation.StringRes;

import java.util.List;

public class StickersSet {
    @StringRes
    private int mTitle;
    private List<Sticker> mStickers;

    public StickersSet(@StringRes int title, List<Sticker> stickers) {
        mTitle = title;
        mStickers = stickers;
    }

    @StringRes
    public int getTitle() {
        return mTitle;
    }

    public List<Sticker> getStickers() {
        return mStickers;
    }
}
