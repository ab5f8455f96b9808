/*
 * Drives the crop screen and the photo editor through AppDriver on a 40 x 30 photo, first as
 * EditMode opens them and then as TalkingPhotoActivity does. Control goes from the crop screen
 * (PreviewActivity) to the editor (EditorActivity) and back to the activity that opened them,
 * which then shows the saved picture. Each result is checked by its size and by the colour of its
 * top-left pixel, using the two pixel tests below.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.Activity.EditMode;
import com.elrotia.aniruddhamalpani.Activity.TalkingPhotoActivity;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule;
import com.elrotia.aniruddhamalpani.di.modules.EditorModule_ProvideToolsFactory;
import com.elrotia.aniruddhamalpani.models.Tool;
import com.elrotia.aniruddhamalpani.ui.activities.EditorActivity;
import com.elrotia.aniruddhamalpani.ui.activities.PreviewActivity;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 17 and 18: the crop screen and the editor, from EditMode and from TalkingPhotoActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CropAndEditTest {

    /**
     * Near pure blue, with a tolerance of 10 on each channel: 0xFF0308F8 passes (3 and 8 are under
     * 10, 0xF8 = 248 is over 245), while 0xFF808080 fails.
     */
    private static boolean isBlue(int pixel) {
        return Color.red(pixel) < 10 && Color.green(pixel) < 10 && Color.blue(pixel) > 245;
    }

    /**
     * All three channels must be exactly equal, so black and white count as grey too; alpha is not
     * looked at.
     */
    private static boolean isGrey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    @Test
    public void editModeCropsEditsUndoesAndOpensTheSaveDialog() throws Exception {
        File photo = AppDriver.photo("photo.png", 40, 30);
        AppDriver app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), EditMode.class)
                .putExtra("image path", photo.getPath()).putExtra("Activity", ""));
        // btnEdit on EditMode opens the crop screen on the picture named by the "image path"
        // extra.
        app.click("btnEdit");
        assertTrue(app.top() instanceof PreviewActivity);
        // Back from the editor comes back to the crop screen.
        app.click("action_next").back();
        assertTrue(app.top() instanceof PreviewActivity);
        CropImageView crop = (CropImageView) app.view("crop_image_view");
        // Before any crop tool is used, the crop view holds the photo at its full 40-pixel width.
        assertEquals(40, crop.getImageBitmap().getWidth());
        app.click("button_flip_horizontal");
        // After the mirror, the top-left pixel is expected to be blue.
        assertTrue(isBlue(crop.getImageBitmap().getPixel(0, 0)));
        app.click("button_rotate_right");
        // A quarter turn of 40 x 30 gives 30 x 40, so the width becomes 30.
        assertEquals(30, crop.getImageBitmap().getWidth());

        app.click("action_next");
        assertTrue(app.top() instanceof EditorActivity);
        RecyclerView strip = (RecyclerView) app.view("recycler_view_tools");
        // The expected tools are built from EditorModule through its generated provider factory,
        // and the strip must match that list in count and in order.
        List<Tool> tools = EditorModule_ProvideToolsFactory.create(new EditorModule()).get();
        assertEquals(tools.size(), strip.getAdapter().getItemCount());
        for (int i = 0; i < tools.size(); i++) {
            // Each row is made with view type 0 and bound at position i, so its title can be read
            // even where the strip has not laid that row out.
            RecyclerView.ViewHolder holder = strip.getAdapter().createViewHolder(strip, 0);
            strip.getAdapter().bindViewHolder(holder, i);
            assertEquals(app.top().getString(tools.get(i).getTitle()),
                    ((TextView) holder.itemView.findViewById(R.id.text_view_tool)).getText().toString());
        }

        // The tool's first change can be undone at once.
        ImageEditorView editor = (ImageEditorView) app.view("image_editor_view");
        app.clickText("Filters").clickText("Grey");
        assertEquals(View.VISIBLE, app.view("button_undo").getVisibility());
        // After the one filter step, the undo button reads 1.
        assertEquals("1", app.text("button_undo"));
        assertTrue(isGrey(editor.getResultBitmap().getPixel(0, 0)));
        app.click("button_undo");
        assertEquals(View.GONE, app.view("button_undo").getVisibility());
        assertTrue(isBlue(editor.getResultBitmap().getPixel(0, 0)));
        // Picking Grey again and backing out of the filter list leaves one step to undo, so the
        // save below starts from a grey picture.
        app.clickText("Grey").back();
        assertEquals("1", app.text("button_undo"));

        app.click("action_save");
        assertTrue(app.top() instanceof EditMode);
        // Save returns to EditMode with its Activity extra set to Editor, and EditMode then asks
        // in a dialog whether to save.
        assertEquals("Editor", app.top().getIntent().getStringExtra("Activity"));
        assertEquals("Do you want to save this edited picture?",
                ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.view("imgEdit")).getDrawable()).getBitmap();
        // The shown picture keeps both the rotation (30 wide) and the grey filter.
        assertEquals(30, shown.getWidth());
        assertTrue(isGrey(shown.getPixel(0, 0)));
    }

    @Test
    public void talkingPhotoEditImageGetsTheEditedPictureBack() throws Exception {
        File photo = AppDriver.photo("talking.png", 40, 30);
        AppDriver app = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), TalkingPhotoActivity.class)
                .putExtra("image path", photo.getPath()).putExtra("Activity", "EditMode"));
        // txteditimg on TalkingPhotoActivity opens the crop screen on the 40 x 30 photo.
        app.click("txteditimg");
        assertEquals(40, ((CropImageView) app.view("crop_image_view")).getImageBitmap().getWidth());
        // Rotating left gives 30 x 40, and the 1:1 ratio crops that to 30 x 30; Grey and Save then
        // hand the picture back.
        app.click("button_rotate_left").clickText("1:1").click("action_next").clickText("Filters").clickText("Grey").click("action_save");

        // Save returns to TalkingPhotoActivity, whose imgPic shows the 30 x 30 grey result.
        assertTrue(app.top() instanceof TalkingPhotoActivity);
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.view("imgPic")).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(30, shown.getHeight());
        assertTrue(isGrey(shown.getPixel(0, 0)));
    }
}
