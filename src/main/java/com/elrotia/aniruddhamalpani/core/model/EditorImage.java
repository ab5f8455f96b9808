package com.elrotia.aniruddhamalpani.core.model;

import android.graphics.Bitmap;

import com.elrotia.aniruddhamalpani.core.enums.EditorTool;

/**
 * Pairs a bitmap with a tool value; neither is checked for null.
 */
public class EditorImage {
    private EditorTool mCommand;
    private Bitmap mBitmap;

    public EditorImage(EditorTool command, Bitmap bitmap) {
        mCommand = command;
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public EditorTool getCommand() {
        return mCommand;
    }
}
