package com.elrotia.aniruddhamalpani.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.elrotia.aniruddhamalpani.core.enums.EditorTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The colour maths the editor's adjustments and overlays rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilTest {

    /** The centre pixel of a 3 x 3 picture of one colour, after the adjustment. */
    private static int adjusted(EditorTool tool, int value, int colour) {
        return adjust(tool, value, colour).getPixel(1, 1);
    }

    private static Bitmap adjust(EditorTool tool, int value, int colour) {
        Bitmap picture = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        return BitmapUtil.adjust(picture, tool, value);
    }

    @Test
    public void adjustmentsFollowTheirRules() {
        int grey = Color.rgb(100, 100, 100), red = Color.rgb(220, 40, 40);
        // Brightness adds 128 t, clamped to 0..255.
        assertEquals(Color.rgb(164, 164, 164), adjusted(EditorTool.BRIGHTNESS, 50, grey));
        assertEquals(Color.rgb(255, 104, 104), adjusted(EditorTool.BRIGHTNESS, 50, red));
        assertEquals(Color.rgb(36, 36, 36), adjusted(EditorTool.BRIGHTNESS, -50, grey));
        // Contrast scales around 128: 128 stays, -100 leaves flat grey.
        assertEquals(Color.rgb(128, 255, 72), adjusted(EditorTool.CONTRAST, 100, Color.rgb(128, 192, 100)));
        assertEquals(Color.rgb(128, 128, 128), adjusted(EditorTool.CONTRAST, -100, red));
        // Saturation -100 is the luminance grey; +100 doubles the distance from it.
        assertEquals(Color.rgb(78, 78, 78), adjusted(EditorTool.SATURATION, -100, red));
        assertEquals(Color.rgb(255, 2, 2), adjusted(EditorTool.SATURATION, 100, red));
        // Warmth moves 50 t from blue to red; tint takes 50 t from green.
        assertEquals(Color.rgb(150, 100, 50), adjusted(EditorTool.WARMTH, 100, grey));
        assertEquals(Color.rgb(75, 100, 125), adjusted(EditorTool.WARMTH, -50, grey));
        assertEquals(Color.rgb(100, 50, 100), adjusted(EditorTool.TINT, 100, grey));
        // Exposure multiplies by 2^t.
        assertEquals(Color.rgb(200, 200, 200), adjusted(EditorTool.EXPOSURE, 100, grey));
        assertEquals(Color.rgb(50, 50, 50), adjusted(EditorTool.EXPOSURE, -100, grey));
        // Fade lifts black to 100 t and leaves white.
        assertEquals(Color.rgb(100, 100, 100), adjusted(EditorTool.FADE, 100, Color.BLACK));
        assertEquals(Color.WHITE, adjusted(EditorTool.FADE, 100, Color.WHITE));
        // Shadows lift black by 128 t and leave white.
        assertEquals(Color.rgb(64, 64, 64), adjusted(EditorTool.SHADOWS, 50, Color.BLACK));
        assertEquals(Color.WHITE, adjusted(EditorTool.SHADOWS, 100, Color.WHITE));
        // Vignette leaves the centre and darkens the corners by t.
        Bitmap vignette = adjust(EditorTool.VIGNETTE, 50, grey);
        assertEquals(grey, vignette.getPixel(1, 1));
        assertEquals(Color.rgb(50, 50, 50), vignette.getPixel(0, 0));
        // Every adjustment keeps the alpha; at 0 nothing changes.
        assertEquals(128, Color.alpha(adjusted(EditorTool.BRIGHTNESS, 50, Color.argb(128, 100, 100, 100))));
        for (EditorTool tool : new EditorTool[]{EditorTool.CONTRAST, EditorTool.SATURATION, EditorTool.SHADOWS}) {
            assertEquals(red, adjusted(tool, 0, red));
        }
    }

    @Test
    public void overlayMixesByItsAlpha() {
        Bitmap picture = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 0, 100));
        // A 2 x 1 overlay stretched over the picture: left half opaque blue, right half half-transparent white.
        Bitmap overlay = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        overlay.setPixel(0, 0, Color.BLUE);
        overlay.setPixel(1, 0, Color.argb(128, 255, 255, 255));
        Bitmap mixed = BitmapUtil.drawOver(picture, overlay);
        assertEquals(Color.BLUE, mixed.getPixel(1, 1));
        assertEquals(Color.rgb(228, 128, 178), mixed.getPixel(3, 0));
    }
}
