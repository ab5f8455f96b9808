package com.elrotia.aniruddhamalpani.core.model;

import android.graphics.Bitmap;

import com.elrotia.aniruddhamalpani.App;

import javax.inject.Inject;

/**
 * A sticker bitmap placed on the picture, moved, turned and sized through its frame.
 */
public class EditorSticker {
    @Inject
    EditorFrame mEditorFrame;

    private Bitmap mBitmap;

    public EditorSticker(Bitmap bitmap) {
        mBitmap = bitmap;
        App.getAppComponent().inject(this);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public EditorFrame getEditorFrame() {
        return mEditorFrame;
    }
}
