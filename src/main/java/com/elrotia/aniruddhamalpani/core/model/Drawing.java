/*
 * Holds one stroke as a Paint and Path pair, storing both references as given, so later changes to
 * either object show through the getters.
 */
package com.elrotia.aniruddhamalpani.core.model;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;

public class Drawing {
    /**
     * Constants only; nothing in this class applies them to the Paint.
     */
    public static final float DEFAULT_STROKE_WIDTH = 5.0f;
    public static final int DEFAULT_COLOR = Color.BLACK;

    private Paint mPaint;
    private Path mPath;

    public Drawing (@NonNull Paint paint, @NonNull Path path) {
        mPaint = paint;
        mPath = path;
    }

    public Paint getPaint () {
        return mPaint;
    }

    public Path getPath () {
        return mPath;
    }
}
