package com.elrotia.aniruddhamalpani.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.core.model.EditorImage;
import com.elrotia.aniruddhamalpani.core.model.Drawing;
import com.elrotia.aniruddhamalpani.core.model.EditorFrame;
import com.elrotia.aniruddhamalpani.core.model.EditorSticker;
import com.elrotia.aniruddhamalpani.core.model.EditorText;
import com.elrotia.aniruddhamalpani.models.Text;
import com.elrotia.aniruddhamalpani.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture being edited, fitted to the view. The current tool's changes are drawn over
 * the picture (drawPicture, in picture coordinates) until the tool changes; then they are baked
 * into the picture and the picture before them becomes an undo step. Undo drops them.
 */
public class ImageEditorView extends View {
    public interface OnHistoryChangedListener {
        void onHistoryChanged(int steps);
    }

    // The picture with every finished step in it.
    private Bitmap mBitmap;
    private EditorTool mCurrentTool = EditorTool.NONE;
    // Each entry holds the tool of one step and the picture before it; undo takes the last.
    private final List<EditorImage> mHistory = new ArrayList<>();
    // True while the current tool has changes that are drawn but not yet baked into mBitmap.
    private boolean mChanged;
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    // Picture coordinates to view coordinates, and back.
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private OnHistoryChangedListener mOnHistoryChangedListener;
    // Stickers and text tools: the sticker or text being placed, and the frame that moves it.
    private Bitmap mItemBitmap;
    private EditorFrame mItemFrame;
    // Drawing tool: the stroke being drawn, and the brush (size on screen) for the next one.
    private Drawing mDrawing;
    private float mBrushSize = Drawing.DEFAULT_STROKE_WIDTH;
    private int mBrushColor = Drawing.DEFAULT_COLOR;
    // Filters tool: the picture drawn again through the filter's colour matrix, at the paint's
    // alpha (the filter's intensity).
    private final Paint mFilterPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    // Adjust, overlay, frames, tilt shift and transform tools: the picture with the change.
    private Bitmap mToolBitmap;
    // Tilt shift: the blurred picture and the sharp area's centre.
    private Bitmap mBlurred;
    private float mTiltShiftX;
    private float mTiltShiftY;
    // Transform: its amount (-1..1), and where a drag started with the amount it had then.
    private float mTransformAmount;
    private float mTouchX;
    private float mTouchY;
    private float mTouchAmount;

    public ImageEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mHistory.clear();
        mChanged = false;
        resetTools();
        updateMatrix();
        notifyHistoryChanged();
        invalidate();
    }

    /**
     * The picture with every finished step, without the current tool's changes.
     */
    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    public EditorTool getCurrentTool() {
        return mCurrentTool;
    }

    /**
     * Finishes the current tool's changes as one undo step, then switches to the given tool.
     */
    public void changeTool(EditorTool tool) {
        commitChanges();
        mCurrentTool = tool;
        invalidate();
    }

    /**
     * Tools call this after changing what drawPicture draws.
     */
    public void setChanged() {
        if (!mChanged) {
            mChanged = true;
            notifyHistoryChanged();
        }
        invalidate();
    }

    /**
     * Drops the current tool's changes, or else goes back to the picture before the last step.
     */
    public void undo() {
        if (mChanged) {
            mChanged = false;
            resetTools();
        } else if (!mHistory.isEmpty()) {
            mBitmap = mHistory.remove(mHistory.size() - 1).getBitmap();
        }
        notifyHistoryChanged();
        invalidate();
    }

    /**
     * The finished picture at full size: every step and the current tool's changes.
     */
    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(result));
        return result;
    }

    /**
     * Places a sticker on the picture as a new step, to be moved, turned and sized.
     */
    public void addSticker(Bitmap sticker) {
        EditorSticker editorSticker = new EditorSticker(sticker);
        addItem(editorSticker.getBitmap(), editorSticker.getEditorFrame());
    }

    /**
     * Places a text on the picture as a new step, to be moved, turned and sized.
     */
    public void addText(Text text) {
        EditorText editorText = new EditorText(text);
        addItem(editorText.getBitmap(), editorText.getEditorFrame());
    }

    public void setBrushSize(float size) {
        mBrushSize = size;
    }

    public void setBrushColor(int color) {
        mBrushColor = color;
    }

    public Paint getFilterPaint() {
        return mFilterPaint;
    }

    /**
     * Shows the picture through the filter's colour matrix, at the intensity set (full until the
     * filter step is finished or undone).
     */
    public void setFilter(ColorMatrix colorMatrix) {
        mFilterPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        setChanged();
    }

    /**
     * Sets the current tool's adjustment (BRIGHTNESS ... VIGNETTE) to the value.
     */
    public void setAdjustValue(int value) {
        mToolBitmap = BitmapUtil.adjust(mBitmap, mCurrentTool, value);
        setChanged();
    }

    /**
     * Draws the image (an overlay or a frame) stretched over the picture, in place of the one
     * drawn before.
     */
    public void drawOverPicture(Bitmap image) {
        mToolBitmap = BitmapUtil.drawOver(mBitmap, image);
        setChanged();
    }

    /**
     * Switches to LINEAR_TILT_SHIFT or RADIAL_TILT_SHIFT. The sharp area starts in the middle of
     * the picture, and stays where it is when switching between the two.
     */
    public void setTiltShift(EditorTool tool) {
        if (mCurrentTool != EditorTool.LINEAR_TILT_SHIFT && mCurrentTool != EditorTool.RADIAL_TILT_SHIFT) {
            changeTool(tool);
            mTiltShiftX = mBitmap.getWidth() / 2f;
            mTiltShiftY = mBitmap.getHeight() / 2f;
        }
        mCurrentTool = tool;
        updateTiltShift();
    }

    private void updateTiltShift() {
        int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        if (mBlurred == null) {
            mBlurred = BitmapUtil.blur(mBitmap, Math.max(1, size / 50));
        }
        mToolBitmap = BitmapUtil.tiltShift(mBitmap, mBlurred, mCurrentTool, mTiltShiftX, mTiltShiftY,
                Math.max(1, size / 6f));
        setChanged();
    }

    private void addItem(Bitmap bitmap, EditorFrame frame) {
        // The sticker or text placed before becomes a step of its own.
        commitChanges();
        frame.setup(mBitmap.getWidth(), mBitmap.getHeight(), bitmap.getWidth(), bitmap.getHeight());
        mItemBitmap = bitmap;
        mItemFrame = frame;
        setChanged();
    }

    public void setOnHistoryChangedListener(OnHistoryChangedListener listener) {
        mOnHistoryChangedListener = listener;
    }

    private void commitChanges() {
        if (!mChanged) {
            return;
        }
        Bitmap result = getResultBitmap();
        mHistory.add(new EditorImage(mCurrentTool, mBitmap));
        mBitmap = result;
        mChanged = false;
        resetTools();
        notifyHistoryChanged();
    }

    /**
     * Draws the picture and the current tool's changes, in picture coordinates: used both on
     * screen and for the result.
     */
    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(mToolBitmap != null ? mToolBitmap : mBitmap, 0, 0, mBitmapPaint);
        // Tools draw their changes below.
        if (mFilterPaint.getColorFilter() != null) {
            canvas.drawBitmap(mBitmap, 0, 0, mFilterPaint);
        }
        if (mItemFrame != null) {
            mItemFrame.draw(canvas, mItemBitmap);
        }
        if (mDrawing != null) {
            canvas.drawPath(mDrawing.getPath(), mDrawing.getPaint());
        }
    }

    /**
     * Tools drop their changes here (after they were baked into the picture, or undone).
     */
    private void resetTools() {
        mItemBitmap = null;
        mItemFrame = null;
        mDrawing = null;
        mFilterPaint.setColorFilter(null);
        mFilterPaint.setAlpha(255);
        mToolBitmap = null;
        mBlurred = null;
        mTransformAmount = 0;
    }

    /**
     * Touches reach the current tool here in picture coordinates; true when the tool used it.
     */
    private boolean onPictureTouch(MotionEvent event) {
        switch (mCurrentTool) {
            case STICKERS:
            case TEXT:
                return onItemTouch(event);
            case DRAWING:
                return onDrawingTouch(event);
            case LINEAR_TILT_SHIFT:
            case RADIAL_TILT_SHIFT:
                // A finger places the sharp area.
                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                    mTiltShiftX = event.getX();
                    mTiltShiftY = event.getY();
                    updateTiltShift();
                }
                return true;
            case TRANSFORM_HORIZONTAL:
            case TRANSFORM_VERTICAL:
            case TRANSFORM_STRAIGHTEN:
                return onTransformTouch(event);
            default:
                return false;
        }
    }

    /**
     * A drag across the picture (down it for TRANSFORM_VERTICAL) sets the transform's amount: the
     * picture's whole width (height) is the full amount.
     */
    private boolean onTransformTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchX = event.getX();
            mTouchY = event.getY();
            mTouchAmount = mTransformAmount;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float drag = mCurrentTool == EditorTool.TRANSFORM_VERTICAL
                    ? (event.getY() - mTouchY) / mBitmap.getHeight() : (event.getX() - mTouchX) / mBitmap.getWidth();
            mTransformAmount = Math.max(-1, Math.min(1, mTouchAmount + drag));
            mToolBitmap = BitmapUtil.transform(mBitmap, mCurrentTool, mTransformAmount);
            setChanged();
        }
        return true;
    }

    /**
     * Moves, turns or sizes the sticker or text being placed, by the handle or body touched.
     */
    private boolean onItemTouch(MotionEvent event) {
        if (mItemFrame == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mItemFrame.onTouchDown(event.getX(), event.getY());
            case MotionEvent.ACTION_MOVE:
                mItemFrame.onTouchMove(event.getX(), event.getY());
                return true;
            default:
                mItemFrame.onTouchUp();
                return true;
        }
    }

    /**
     * Each stroke is a step of its own: starting one finishes the one before.
     */
    private boolean onDrawingTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                commitChanges();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(mBrushColor);
                paint.setStrokeWidth(mInverse.mapRadius(mBrushSize));
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                // A tap leaves a dot.
                path.lineTo(event.getX(), event.getY());
                mDrawing = new Drawing(paint, path);
                setChanged();
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    mDrawing.getPath().lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                mDrawing.getPath().lineTo(event.getX(), event.getY());
                return true;
            default:
                return true;
        }
    }

    // The listener counts the undoable steps: the finished ones and the current tool's changes.
    private void notifyHistoryChanged() {
        if (mOnHistoryChangedListener != null) {
            mOnHistoryChangedListener.onHistoryChanged(mHistory.size() + (mChanged ? 1 : 0));
        }
    }

    private void updateMatrix() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mMatrix.invert(mInverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(mMatrix);
        canvas.save();
        canvas.clipRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        drawPicture(canvas);
        canvas.restore();
        // Tools draw marks that are not part of the picture (selection frames, handles) below.
        if (mItemFrame != null) {
            mItemFrame.drawSelection(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        MotionEvent pictureEvent = MotionEvent.obtain(event);
        pictureEvent.transform(mInverse);
        boolean handled = onPictureTouch(pictureEvent);
        pictureEvent.recycle();
        if (handled) {
            invalidate();
        }
        return handled;
    }
}
