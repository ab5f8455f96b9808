package com.elrotia.aniruddhamalpani.core.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.Text;

import javax.inject.Inject;

/**
 * A text placed on the picture. It is drawn once into a bitmap in its font and colour, which its
 * frame then moves, turns and sizes like a sticker.
 */
public class EditorText {
    private static final float TEXT_SIZE = 120f;

    @Inject
    EditorFrame mEditorFrame;

    private Bitmap mBitmap;

    public EditorText(Text text) {
        App.getAppComponent().inject(this);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(text.getFont());
        paint.setColor(text.getColor());
        paint.setTextSize(TEXT_SIZE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text.getText())));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(mBitmap).drawText(text.getText(), 0, -metrics.ascent, paint);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public EditorFrame getEditorFrame() {
        return mEditorFrame;
    }
}
