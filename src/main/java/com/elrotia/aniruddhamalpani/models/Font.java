/*
 * Pairs a display name with an asset path and turns that path into a Typeface only when asked,
 * using the given Context's assets.
 */
package com.elrotia.aniruddhamalpani.models;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A font shipped in the app's assets, e.g. "fonts/DejaVuSerif.ttf".
 */
public class Font {
    private String mName;
    private String mPath;

    public Font(String name, String path) {
        mName = name;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    /**
     * Reads the asset anew on each call; nothing is cached here.
     */
    public Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), mPath);
    }
}
