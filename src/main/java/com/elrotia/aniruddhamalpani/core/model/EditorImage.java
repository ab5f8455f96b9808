/*
 * Pairs a Bitmap with the EditorTool tied to it; both are set once in the constructor and only
 * read afterwards, as no setters exist.
 */
package com.elrotia.aniruddhamalpani.core.model;

import android.graphics.Bitmap;

import com.elrotia.aniruddhamalpani.core.enums.EditorTool;

public class EditorImage {
    private EditorTool mTool;
    private Bitmap mBitmap;

    public EditorImage(EditorTool tool, Bitmap bitmap) {
        mTool = tool;
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public EditorTool getTool() {
        return mTool;
    }
}
