package com.elrotia.aniruddhamalpani.models;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.ui.fragments.ImageAdjustmentFragment;

/**
 * One adjustment of the Adjust tool: its name, its icon and its tool; its fragment is the slider
 * for that adjustment, new on each call.
 */
public class Adjust {
    @StringRes
    private int mName;
    @DrawableRes
    private int mIcon;
    private EditorTool mTool;

    public Adjust(@StringRes int name, @DrawableRes int icon, EditorTool tool) {
        mName = name;
        mIcon = icon;
        mTool = tool;
    }

    @StringRes
    public int getName() {
        return mName;
    }

    @DrawableRes
    public int getIcon() {
        return mIcon;
    }

    public Fragment getFragment() {
        return ImageAdjustmentFragment.newInstance(mTool);
    }
}
