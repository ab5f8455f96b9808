package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.elrotia.aniruddhamalpani.ui.activities.EditorActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor's stickers, text and drawing tools, used on a grey 400x300 picture as a person does: each
 * change shows on the picture, and the saved picture holds it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickersTextDrawingTest {
    private static final int GREY = Color.rgb(128, 128, 128);

    private AppDriver driver;

    @Before
    public void startEditor() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(GREY);
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("image path", file.getAbsolutePath()));
    }

    @Test
    public void stickerFromASetIsAddedMovedAndScaled() throws Exception {
        driver.clickText("Stickers").clickText("Shapes");
        assertEquals("Shapes", ((Toolbar) driver.view("toolbar_editor")).getSubtitle().toString());
        driver.click("sticker_image#0");
        // The circle sits in the middle, its side half the picture's height: 150 from (125, 75) to (275, 225).
        Bitmap circle = BitmapFactory.decodeResource(driver.top().getResources(), R.drawable.sticker_circle);
        int red = circle.getPixel(circle.getWidth() / 2, circle.getHeight() / 2);
        drag(200, 150, 150, 130, 100, 100);
        // Moved to (100, 100), then its bottom-right corner dragged from (175, 175) to (250, 250): twice as big.
        drag(175, 175, 210, 210, 250, 250);
        Bitmap saved = save();
        assertTrue(isNear(red, saved.getPixel(100, 100)));
        assertTrue(isNear(red, saved.getPixel(100 + 130, 100)));
        assertTrue(isNear(GREY, saved.getPixel(100 + 160, 100)));
        assertTrue(isNear(GREY, saved.getPixel(300, 250)));
    }

    @Test
    public void textInAChosenColourAndFontIsAdded() throws Exception {
        showTool("Text");
        driver.click("addTextButton");
        assertEquals("Type a text first", ShadowToast.getTextOfLatestToast());
        driver.type("edit_text", "HH").click("selectTextColorButton").click("color_view#2").click("applyColor");
        int red = Color.parseColor("#F44336");
        EditText editText = (EditText) driver.view("edit_text");
        assertEquals(red, editText.getCurrentTextColor());
        driver.click("selectFontButton").clickText("DejaVu Serif Italic");
        assertNotEquals(Typeface.DEFAULT, editText.getTypeface());
        driver.click("addTextButton");
        Bitmap saved = save();
        int reds = 0;
        for (int x = 100; x < 300; x++) {
            reds += isNear(red, saved.getPixel(x, 150)) ? 1 : 0;
        }
        assertTrue("the text crosses the middle line in red", reds > 10);
        assertTrue(isNear(GREY, saved.getPixel(50, 150)));
    }

    @Test
    public void strokesInAChosenColourAndSize_undoRemovesTheLast() throws Exception {
        showTool("Drawing");
        // 40 screen pixels wide, blue, along y = 100; the picture is shown at 1.8 times its size.
        driver.click("size_view#3").click("color_view#6");
        drag(50, 100, 200, 100, 350, 100);
        driver.click("size_view#0").click("color_view#3");
        drag(50, 200, 350, 200);
        assertEquals("2", driver.text("button_undo"));
        driver.click("button_undo");
        Bitmap saved = save();
        int blue = Color.parseColor("#2196F3");
        assertTrue(isNear(blue, saved.getPixel(200, 100)));
        assertTrue(isNear(blue, saved.getPixel(200, 100 + 9)));
        assertTrue(isNear(GREY, saved.getPixel(200, 100 + 14)));
        assertTrue(isNear(GREY, saved.getPixel(200, 200)));
    }

    /** The saved picture reaches EditMode, which keeps it as a JPEG: colours come back near, not exact. */
    private static boolean isNear(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) <= 40;
    }

    /** Scrolls the tools strip to the end and opens the tool. */
    private void showTool(String label) throws Exception {
        driver.drag("recycler_view_tools", 600, 50, 400, 50, 100, 50).clickText(label);
    }

    /** Drags a finger over the editor through points given in the picture's pixels. */
    private void drag(float... points) throws Exception {
        driver.dragOnPicture("image_editor_view", 400, 300, points);
    }

    /** Saves, and reads the saved picture that the editor hands on. */
    private Bitmap save() throws Exception {
        driver.click("action_save");
        return BitmapFactory.decodeFile(driver.top().getIntent().getStringExtra("image path"));
    }
}
