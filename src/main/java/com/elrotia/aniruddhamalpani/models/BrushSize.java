package com.elrotia.aniruddhamalpani.models;

/**
 * A brush width in screen pixels.
 */
public class BrushSize {
    private float mSize;

    public BrushSize(float size) {
        mSize = size;
    }

    public float getSize() {
        return mSize;
    }
}
