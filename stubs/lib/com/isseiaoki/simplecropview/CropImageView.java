/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), which no registry
 * reachable here serves: an ImageView with a crop frame held to a ratio mode (drag inside it to
 * move it, drag a corner to size it), quarter-turn rotation, and getCroppedBitmap. Only the
 * members the app calls.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * This stub has only five modes; the library's CropMode also has circle, fit-image, custom and
     * 9:16 modes.
     */
    public enum CropMode {
        FREE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_16_9(16, 9);

        final float ratio;

        CropMode(int x, int y) {
            ratio = y == 0 ? 0 : (float) x / y;
        }
    }

    /**
     * This stub only turns a quarter either way; the library's RotateDegrees also has 180 and 270
     * degree values.
     */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    // mDrag is a corner (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom) or one of these.
    private static final int DRAG_NONE = -1, DRAG_MOVE = 4;

    private Bitmap mBitmap;
    private CropMode mCropMode = CropMode.FREE;
    // The crop frame in bitmap coordinates.
    private final RectF mFrame = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Matrix mInverse = new Matrix();
    private int mDrag = DRAG_NONE;
    private float mLastX, mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mShadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, false));
    }

    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        int left = Math.round(mFrame.left), top = Math.round(mFrame.top);
        int width = Math.max(1, Math.min(Math.round(mFrame.width()), mBitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(mFrame.height()), mBitmap.getHeight() - top));
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    /** The largest frame of the mode's ratio, centred on the picture. */
    private void resetFrame() {
        if (mBitmap != null) {
            float width = mBitmap.getWidth(), height = mBitmap.getHeight();
            if (mCropMode.ratio > 0) {
                width = Math.min(width, height * mCropMode.ratio);
                height = width / mCropMode.ratio;
            }
            float left = (mBitmap.getWidth() - width) / 2, top = (mBitmap.getHeight() - height) / 2;
            mFrame.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        RectF frame = new RectF(), image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getImageMatrix().mapRect(frame, mFrame);
        getImageMatrix().mapRect(image);
        canvas.drawRect(image.left, image.top, image.right, frame.top, mShadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, mShadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, mShadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, mShadePaint);
        canvas.drawRect(frame, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        getImageMatrix().invert(mInverse);
        float[] point = {event.getX(), event.getY()};
        mInverse.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A corner is caught within 24dp of it.
                float reach = mInverse.mapRadius(24 * getResources().getDisplayMetrics().density);
                mDrag = DRAG_NONE;
                for (int corner = 0; corner < 4; corner++) {
                    float cornerX = corner % 2 == 0 ? mFrame.left : mFrame.right;
                    float cornerY = corner < 2 ? mFrame.top : mFrame.bottom;
                    if (Math.abs(x - cornerX) < reach && Math.abs(y - cornerY) < reach) {
                        mDrag = corner;
                    }
                }
                if (mDrag == DRAG_NONE && mFrame.contains(x, y)) {
                    mDrag = DRAG_MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_MOVE) {
                    float dx = Math.max(-mFrame.left, Math.min(x - mLastX, mBitmap.getWidth() - mFrame.right));
                    float dy = Math.max(-mFrame.top, Math.min(y - mLastY, mBitmap.getHeight() - mFrame.bottom));
                    mFrame.offset(dx, dy);
                } else if (mDrag != DRAG_NONE) {
                    resize(x, y);
                }
                invalidate();
                break;
            default:
                mDrag = DRAG_NONE;
        }
        mLastX = x;
        mLastY = y;
        return mDrag != DRAG_NONE || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    /** Moves the dragged corner to (x, y) within the picture; the opposite corner stays. */
    private void resize(float x, float y) {
        boolean left = mDrag % 2 == 0, top = mDrag < 2;
        float fixedX = left ? mFrame.right : mFrame.left, fixedY = top ? mFrame.bottom : mFrame.top;
        float minSize = Math.min(mBitmap.getWidth(), mBitmap.getHeight()) / 10f;
        float width = Math.min(Math.max(minSize, Math.abs(fixedX - x)), left ? fixedX : mBitmap.getWidth() - fixedX);
        float height = Math.min(Math.max(minSize, Math.abs(fixedY - y)), top ? fixedY : mBitmap.getHeight() - fixedY);
        if (mCropMode.ratio > 0) {
            width = Math.min(width, height * mCropMode.ratio);
            height = width / mCropMode.ratio;
        }
        mFrame.set(left ? fixedX - width : fixedX, top ? fixedY - height : fixedY,
                left ? fixedX : fixedX + width, top ? fixedY : fixedY + height);
    }
}
