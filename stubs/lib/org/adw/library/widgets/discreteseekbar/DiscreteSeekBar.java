/*
 * Stand-in for DiscreteSeekBar (org.adw.library.widgets.discreteseekbar), which no package registry
 * serves: a plain horizontal seek bar with a min, a max, a progress and a change listener, only the
 * members the app calls.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {

    /**
     * This stub has only onProgressChanged; the library's listener also has onStartTrackingTouch
     * and onStopTrackingTouch.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMin = 0;
    private int mMax = 100;
    private int mProgress = 0;
    private OnProgressChangeListener mListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes are ignored, so a min, max or value set in a layout has no effect, unlike the
     * library, which reads them.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMin(int min) {
        mMin = min;
        setProgress(mProgress, false);
    }

    public void setMax(int max) {
        mMax = max;
        setProgress(mProgress, false);
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    private void setProgress(int progress, boolean fromUser) {
        progress = Math.max(mMin, Math.min(mMax, progress));
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, progress, fromUser);
        }
    }

    private float radius() {
        return getHeight() / 4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * This stub draws only a track and a thumb, with no floating value bubble while dragging.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(), y = getHeight() / 2f, left = r, right = getWidth() - r;
        float x = left + (right - left) * (mMax > mMin ? (mProgress - mMin) / (float) (mMax - mMin) : 0);
        mPaint.setStrokeWidth(r / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, mPaint);
        mPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        canvas.drawLine(left, y, x, y, mPaint);
        canvas.drawCircle(x, y, r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float r = radius(), width = getWidth() - 2 * r;
        if (width > 0) {
            float fraction = Math.max(0, Math.min(1, (event.getX() - r) / width));
            setProgress(mMin + Math.round(fraction * (mMax - mMin)), true);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
