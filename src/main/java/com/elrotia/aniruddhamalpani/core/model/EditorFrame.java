package com.elrotia.aniruddhamalpani.core.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elrotia.aniruddhamalpani.core.enums.EditorMode;

/**
 * The selection box of a sticker or a text, in picture coordinates: a centre, a size and an angle.
 * Its bottom-right corner turns and scales, the middle of its right edge sets the width, the middle
 * of its bottom edge sets the height, and a drag inside moves it.
 */
public class EditorFrame {
    private float mCenterX;
    private float mCenterY;
    private float mWidth;
    private float mHeight;
    private float mAngle;
    private float mHandleRadius;

    private EditorMode mMode = EditorMode.NONE;
    private float mLastX;
    private float mLastY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Centres content of the given size on the picture, its longer side half the picture's shorter
     * side.
     */
    public void setup(int pictureWidth, int pictureHeight, int contentWidth, int contentHeight) {
        float shorterSide = Math.min(pictureWidth, pictureHeight);
        float scale = shorterSide / 2 / Math.max(contentWidth, contentHeight);
        mCenterX = pictureWidth / 2f;
        mCenterY = pictureHeight / 2f;
        mWidth = contentWidth * scale;
        mHeight = contentHeight * scale;
        mAngle = 0;
        mHandleRadius = shorterSide / 25;
    }

    public EditorMode getMode(float x, float y) {
        float[] local = toLocal(x, y);
        float halfWidth = mWidth / 2;
        float halfHeight = mHeight / 2;
        if (isNear(local, halfWidth, halfHeight)) {
            return EditorMode.ROTATE_AND_SCALE;
        } else if (isNear(local, halfWidth, 0)) {
            return EditorMode.RESIZE_WIDTH;
        } else if (isNear(local, 0, halfHeight)) {
            return EditorMode.RESIZE_HEIGHT;
        } else if (Math.abs(local[0]) <= halfWidth && Math.abs(local[1]) <= halfHeight) {
            return EditorMode.MOVE;
        }
        return EditorMode.NONE;
    }

    /**
     * Starts a gesture; returns false when the point misses the frame.
     */
    public boolean onTouchDown(float x, float y) {
        mMode = getMode(x, y);
        mLastX = x;
        mLastY = y;
        return mMode != EditorMode.NONE;
    }

    public void onTouchMove(float x, float y) {
        float minSize = mHandleRadius * 2;
        switch (mMode) {
            case MOVE:
                mCenterX += x - mLastX;
                mCenterY += y - mLastY;
                break;
            case ROTATE_AND_SCALE:
                float oldX = mLastX - mCenterX, oldY = mLastY - mCenterY;
                float newX = x - mCenterX, newY = y - mCenterY;
                float oldLength = (float) Math.hypot(oldX, oldY);
                if (oldLength > 0) {
                    float scale = Math.max((float) Math.hypot(newX, newY) / oldLength,
                            minSize / Math.min(mWidth, mHeight));
                    mWidth *= scale;
                    mHeight *= scale;
                }
                mAngle += (float) Math.toDegrees(Math.atan2(newY, newX) - Math.atan2(oldY, oldX));
                break;
            case RESIZE_WIDTH:
                mWidth = Math.max(Math.abs(toLocal(x, y)[0]) * 2, minSize);
                break;
            case RESIZE_HEIGHT:
                mHeight = Math.max(Math.abs(toLocal(x, y)[1]) * 2, minSize);
                break;
            default:
                return;
        }
        mLastX = x;
        mLastY = y;
    }

    public void onTouchUp() {
        mMode = EditorMode.NONE;
    }

    /**
     * Draws the content stretched over the frame.
     */
    public void draw(Canvas canvas, Bitmap content) {
        canvas.save();
        transform(canvas);
        canvas.drawBitmap(content, null, getRect(), mPaint);
        canvas.restore();
    }

    /**
     * Draws the box and its handles: white to turn and scale, cyan to resize.
     */
    public void drawSelection(Canvas canvas) {
        RectF rect = getRect();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mHandleRadius / 4);
        canvas.save();
        transform(canvas);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(rect.right, rect.bottom, mHandleRadius, paint);
        paint.setColor(Color.CYAN);
        canvas.drawCircle(rect.right, 0, mHandleRadius * 0.75f, paint);
        canvas.drawCircle(0, rect.bottom, mHandleRadius * 0.75f, paint);
        canvas.restore();
    }

    private void transform(Canvas canvas) {
        canvas.translate(mCenterX, mCenterY);
        canvas.rotate(mAngle);
    }

    private RectF getRect() {
        return new RectF(-mWidth / 2, -mHeight / 2, mWidth / 2, mHeight / 2);
    }

    private boolean isNear(float[] local, float x, float y) {
        return Math.hypot(local[0] - x, local[1] - y) <= mHandleRadius * 1.5f;
    }

    /**
     * The point relative to the centre, turned back by the frame's angle.
     */
    private float[] toLocal(float x, float y) {
        double radians = Math.toRadians(-mAngle);
        float dx = x - mCenterX, dy = y - mCenterY;
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        return new float[]{dx * cos - dy * sin, dx * sin + dy * cos};
    }
}
