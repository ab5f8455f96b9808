package com.elrotia.aniruddhamalpani.models;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

/**
 * One entry of the editor's tools strip: its name, its icon and the fragment it opens.
 */
public class Tool {
    @StringRes
    private int mTitle;
    @DrawableRes
    private int mIcon;
    private Fragment mFragment;

    public Tool(@StringRes int title, @DrawableRes int icon, Fragment fragment) {
        mTitle = title;
        mIcon = icon;
        mFragment = fragment;
    }

    @StringRes
    public int getTitle() {
        return mTitle;
    }

    @DrawableRes
    public int getIcon() {
        return mIcon;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
