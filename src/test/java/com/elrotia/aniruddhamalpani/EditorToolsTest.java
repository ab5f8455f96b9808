package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.ui.activities.EditorActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The editor's picture tools as a person uses them (job 18): filters with intensity, adjustments, overlays,
 * frames, tilt shift and transform, each on a picture of six clear colours, undone with the undo button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorToolsTest {
    // 240 x 160: red, green, blue over yellow, white, dark, in 80-pixel squares.
    private static final int[] COLOURS = {0xFFDC2828, 0xFF28B43C, 0xFF2850DC, 0xFFF0DC28, 0xFFFAFAFA, 0xFF1E1E1E};
    private static final int RED = COLOURS[0], GREEN = COLOURS[1], YELLOW = COLOURS[3], WHITE = COLOURS[4];

    private AppDriver driver;

    private void startEditor() throws Exception {
        Bitmap picture = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        for (int i = 0; i < COLOURS.length; i++) {
            paint.setColor(COLOURS[i]);
            canvas.drawRect(i % 3 * 80, i / 3 * 80, i % 3 * 80 + 80, i / 3 * 80 + 80, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "colours.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As TalkingPhotoActivity's edit opens it (through the crop screen): Save writes temp/seconds.png.
        driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("image path", file.getPath()).putExtra("Activity", "EditMode"));
    }

    private ImageEditorView editor() {
        return (ImageEditorView) driver.view("image_editor_view");
    }

    /** The picture as it would be saved now. */
    private int pixel(int x, int y) {
        return editor().getResultBitmap().getPixel(x, y);
    }

    private void openTool(int position, String label) throws Exception {
        ((RecyclerView) driver.view("recycler_view_tools")).scrollToPosition(position);
        driver.settle(100).clickText(label);
    }

    /** A finger drags over the picture, through points in its pixels. */
    private void drag(float... points) throws Exception {
        driver.dragOnPicture("image_editor_view", 240, 160, points);
    }

    /** A tap on the slider at the fraction of its track. */
    private void slide(String idName, float fraction) throws Exception {
        View bar = driver.view(idName);
        float radius = bar.getHeight() / 4f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                radius + fraction * (bar.getWidth() - 2 * radius), bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
        driver.settle(100);
    }

    private Bitmap saved() throws Exception {
        driver.click("action_save");
        return BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(),
                "Make My Photo Talk/temp/seconds.png").getPath());
    }

    @Test
    public void filterWithIntensity() throws Exception {
        startEditor();
        openTool(0, "Filters");
        driver.clickText("Grey");
        int grey = pixel(40, 40);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey) && grey != RED);

        // A second tap on the filter opens its intensity: half of it lies between grey and red.
        driver.clickText("Grey");
        slide("transparencySeekBar", 0.5f);
        assertEquals("50", driver.text("transparencyCurrentValueTextView"));
        int half = pixel(40, 40);
        assertTrue(Color.red(half) > Color.red(grey) + 40 && Color.red(half) < Color.red(RED) - 40);
        driver.click("transparencyCancelButton");
        assertEquals(grey, pixel(40, 40));

        driver.clickText("Grey");
        slide("transparencySeekBar", 0.3f);
        driver.click("transparencyApplyButton");
        int weak = pixel(40, 40);
        assertTrue(Color.red(weak) > Color.red(half) && weak != RED);
        // Apply leads back to the filters, and no earlier intensity screen opens again.
        assertNotNull(driver.view("recycler_view_filters"));
        assertNull(driver.view("transparencySeekBar"));

        driver.back();
        assertEquals("1", driver.text("button_undo"));
        driver.click("button_undo");
        assertEquals(RED, pixel(40, 40));

        openTool(0, "Filters");
        driver.clickText("Grey");
        assertEquals(grey, saved().getPixel(40, 40));
    }

    @Test
    public void eachAdjustmentMovesColoursItsWay() throws Exception {
        startEditor();
        openTool(1, "Adjust");
        // label, picture point, and the way red, green and blue go at the slider's right end
        Object[][] adjustments = {
                {"Brightness", 200, 120, 1, 1, 1}, {"Contrast", 40, 40, 1, -1, -1},
                {"Saturation", 40, 40, 1, -1, -1}, {"Warmth", 200, 120, 1, 0, -1},
                {"Exposure", 40, 40, 1, 1, 1}, {"Shadows", 200, 120, 1, 1, 1},
                {"Tint", 120, 120, 0, -1, 0}, {"Fade", 200, 120, 1, 1, 1}, {"Vignette", 2, 2, -1, -1, -1}};
        for (int i = 0; i < adjustments.length; i++) {
            Object[] adjustment = adjustments[i];
            int x = (Integer) adjustment[1], y = (Integer) adjustment[2];
            int before = pixel(x, y);
            ((RecyclerView) driver.view("recycler_view_adjust")).scrollToPosition(i);
            driver.settle(100).clickText((String) adjustment[0]);
            slide("seek_bar_adjust", 1);
            assertEquals("100", driver.text("currentValueTextView"));
            int after = pixel(x, y);
            String what = adjustment[0] + " " + Integer.toHexString(before) + " -> " + Integer.toHexString(after);
            assertEquals(what, adjustment[3], Integer.signum(Color.red(after) - Color.red(before)));
            assertEquals(what, adjustment[4], Integer.signum(Color.green(after) - Color.green(before)));
            assertEquals(what, adjustment[5], Integer.signum(Color.blue(after) - Color.blue(before)));

            // Back on the list the adjustment is a step; undo takes it away.
            driver.back();
            assertEquals(what, after, pixel(x, y));
            driver.click("button_undo");
            assertEquals(what, before, pixel(x, y));
        }
    }

    @Test
    public void overlayShowsOverThePicture() throws Exception {
        startEditor();
        openTool(4, "Overlay");
        driver.clickText("Blue");
        int blued = pixel(40, 40);
        assertTrue(Color.blue(blued) > Color.blue(RED) + 40 && Color.red(blued) < Color.red(RED) - 40);
        // Another overlay replaces it: the halo leaves the middle as it was.
        driver.clickText("Halo");
        assertEquals(WHITE, pixel(120, 100));
        assertNotEquals(RED, pixel(40, 40));

        driver.back();
        driver.click("button_undo");
        assertEquals(RED, pixel(40, 40));
    }

    @Test
    public void frameShowsAroundThePicture() throws Exception {
        startEditor();
        openTool(8, "Frames");
        driver.clickText("Border");
        int border = pixel(2, 2);
        assertEquals(0xFF, Color.alpha(border));
        assertNotEquals(RED, border);
        assertEquals(pixel(2, 157), border);
        assertEquals(WHITE, pixel(120, 100));

        driver.back();
        driver.click("button_undo");
        assertEquals(RED, pixel(2, 2));
    }

    @Test
    public void tiltShiftBlursOutsideItsSharpArea() throws Exception {
        startEditor();
        openTool(3, "Tilt shift");
        driver.click("button_linear_tilt_shift");
        drag(120, 80, 80, 40);
        // The band around y = 40 stays sharp across the picture; below it the edges blur.
        assertEquals(RED, pixel(79, 40));
        assertEquals(GREEN, pixel(80, 40));
        assertEquals(GREEN, pixel(159, 40));
        assertNotEquals(YELLOW, pixel(79, 120));
        assertNotEquals(WHITE, pixel(80, 120));

        // Radial keeps a circle around the same point: further along the band blurs.
        driver.click("button_radial_tilt_shift");
        assertEquals(RED, pixel(79, 40));
        assertNotEquals(GREEN, pixel(159, 40));
        driver.click("button_undo");
        assertEquals(GREEN, pixel(159, 40));

        driver.click("button_radial_tilt_shift");
        Bitmap saved = saved();
        assertEquals(RED, saved.getPixel(79, 40));
        assertNotEquals(GREEN, saved.getPixel(159, 40));
    }

    /** The first column of the row whose colour is far from the row's first pixel. */
    private int edge(int y) {
        Bitmap picture = editor().getResultBitmap();
        int first = picture.getPixel(0, y);
        for (int x = 1; x < picture.getWidth(); x++) {
            int p = picture.getPixel(x, y);
            if (Math.abs(Color.green(p) - Color.green(first)) + Math.abs(Color.blue(p) - Color.blue(first)) > 150) {
                return x;
            }
        }
        return -1;
    }

    @Test
    public void transformsChangeTheGeometry() throws Exception {
        startEditor();
        openTool(2, "Transform");
        assertEquals(80, edge(10));
        assertEquals(80, edge(150));

        // A quarter of the width to the right: the right side nears, so both edges move left alike.
        driver.click("transformHorizontalButton");
        drag(60, 80, 120, 80);
        int top = edge(10), bottom = edge(150);
        assertTrue(top + " " + bottom, top < 78 && Math.abs(top - bottom) <= 1);

        // Down: the bottom nears; the top row stays.
        driver.click("transformVerticalButton");
        drag(120, 40, 120, 80);
        assertEquals(top, edge(10), 1);
        assertTrue(edge(150) < bottom - 2);

        // Straighten turns the picture (and enlarges it): the edge leans by several pixels more.
        driver.click("transformStraightenButton");
        int straightTop = edge(10), straightBottom = edge(150);
        drag(60, 80, 120, 80);
        assertTrue(Math.abs((edge(150) - edge(10)) - (straightBottom - straightTop)) > 5);

        driver.click("button_undo");
        assertEquals(straightBottom, edge(150));
        driver.click("button_undo");
        assertEquals(bottom, edge(150));
    }
}
