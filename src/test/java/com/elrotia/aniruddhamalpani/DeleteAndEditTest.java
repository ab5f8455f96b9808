/*
 * Exercises the hub's Delete screen and the edit of an uploaded file against the web service, with
 * AppDriver acting as the user and Uploads preparing and reading each user's files on the service.
 * Each test uploads files under its own user name, opens the Delete screen through the hub, acts
 * on the grid or the edit dialog, then waits with a timeout until both the screen and the service
 * reflect the result. Service calls are asynchronous, so every check after a tap goes through
 * driver.waitFor, with up to 15 s for deletes and 30 s for saves that remake a video. The small
 * helpers at the end read the grid, its tiles, the hub's rows and the snackbar text.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.elrotia.aniruddhamalpani.Activity.DashboardActivity;
import com.elrotia.aniruddhamalpani.Activity.DeleteActivity;
import com.elrotia.aniruddhamalpani.Activity.TalkingPhotoActivity;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 13 and 14: delete files from the hub's Delete screen, and edit an uploaded file from there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeleteAndEditTest {
    /**
     * A fresh driver for each test, set by startDriver.
     */
    private AppDriver driver;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so whatever TestServer.url() sets up is in place
        // for all of them.
        TestServer.url();
    }

    @Before
    public void startDriver() throws Exception {
        driver = new AppDriver();
    }

    @Test
    public void selectTwoAndDeleteThemThenDeleteAll() throws Exception {
        Uploads user = new Uploads("deleter");
        user.upload("one", "red");
        user.upload("two", "green");
        user.upload("three", "blue");
        openDeleteScreen(3);

        // Select mode relabels btnDelete from "Delete ALL" to "Delete", which is the single-delete
        // path.
        driver.click("btnSelect");
        assertEquals("Delete", driver.text("btnDelete"));
        // Ticks the tiles for "one" and "two"; tile indices match grid positions because the grid
        // is at its top.
        tile(0).findViewById(R.id.dImage).performClick();
        tile(1).findViewById(R.id.dImage).performClick();
        driver.click("btnDelete");
        assertTrue(driver.screenText().contains("Do u want to delete this picture?"));
        driver.clickText("Yes");
        assertTrue(driver.waitFor(() -> grid() != null && grid().getCount() == 1, 15000));
        // Only "three" is left; selection mode ends, so the button goes back to the delete-all
        // label.
        assertEquals("three", driver.text("dBtn"));
        assertEquals("Delete ALL", driver.text("btnDelete"));
        assertEquals(1, user.files().size());
        // The hub is not updated by itself; Refresh reloads its rows from the service.
        driver.back().click("btnRefresh");
        assertTrue(driver.waitFor(() -> hubRows() == 1, 15000));
        assertEquals("three", driver.text("tv"));

        // Without Select, btnDelete takes the delete-all path, which asks a different question.
        driver.click("btnDelete");
        assertTrue(driver.waitFor(() -> grid() != null && grid().getCount() == 1, 15000));
        driver.click("btnDelete");
        assertTrue(driver.screenText().contains("Are you sure you want to delete all pictures?"));
        driver.clickText("Yes");
        // The talking_photo view is taken as the sign that no files are left to show.
        assertTrue(driver.waitFor(() -> driver.view("talking_photo") != null, 15000));
        assertTrue(user.files().isEmpty());
        driver.back().click("btnRefresh");
        assertTrue(driver.waitFor(() -> driver.view("talking_photo") != null, 15000));
    }

    /** Files already gone from the service (deleted elsewhere) are told on both delete paths. */
    @Test
    public void deletingFilesThatAreGoneIsTold() throws Exception {
        Uploads user = new Uploads("latecomer");
        user.upload("gone", "red");
        openDeleteScreen(1);
        // The files go from the service while the grid still shows their tiles, so both deletes
        // below act on names the service no longer has.
        user.deleteAll();

        driver.click("btnSelect");
        tile(0).findViewById(R.id.dImage).performClick();
        driver.click("btnDelete").clickText("Yes");
        assertTrue(driver.waitFor(() -> "file not found".equals(snackbar()), 15000));
        // The second message differs from the first, which shows this chain reached the delete-all
        // path.
        driver.click("btnSelect").click("btnDelete").clickText("Yes");
        assertTrue(driver.waitFor(() -> "files Not found".equals(snackbar()), 15000));
    }

    /** Cancel forgets the tiles ticked so far; a ticked tile scrolled away and back keeps its tick. */
    @Test
    public void onlyTheTilesTickedLastAreDeleted() throws Exception {
        Uploads user = new Uploads("picker");
        for (String name : new String[] {"one", "two", "three", "four", "five", "six"}) {
            // Six files are more than the screen shows at once, so openDeleteScreen's exact tile
            // count can't be used here; the wait below asks only for some tiles.
            user.upload(name, "red", false);
        }
        driver.launch();
        assertTrue(driver.waitFor(() -> hubRows() == 6, 15000));
        driver.click("btnDelete");
        assertTrue(driver.waitFor(() -> grid() != null && grid().getChildCount() > 0, 15000));

        driver.click("btnSelect");
        tile(0).findViewById(R.id.dImage).performClick();
        // Two clicks on Select cancel the first selection and start a new one, so the tick on tile
        // 0 is dropped.
        driver.click("btnSelect").click("btnSelect");
        tile(1).findViewById(R.id.dImage).performClick();
        // Scrolls the grid down and back up; with the first visible position back at 0, tile(1) is
        // again the second file.
        driver.drag("gridView", 100, 400, 100, 50).drag("gridView", 100, 50, 100, 400);
        assertEquals(0, grid().getFirstVisiblePosition());
        assertEquals(View.VISIBLE, tile(1).findViewById(R.id.checkmark).getVisibility());
        driver.click("btnDelete").clickText("Yes");
        assertTrue(driver.waitFor(() -> grid() != null && grid().getCount() == 5, 15000));
        // The first tile still reads "one", so only the second file was deleted.
        assertEquals("one", driver.text("dBtn"));
        assertEquals(5, user.files().size());
    }

    /** A delete answered after the user left the app still goes through; the grid shows what is left on return. */
    @Test
    public void deleteAnsweredAfterLeavingTheApp() throws Exception {
        Uploads user = new Uploads("leaver");
        user.upload("one", "red", false);
        user.upload("two", "green", false);
        openDeleteScreen(2);
        driver.click("btnSelect");
        tile(0).findViewById(R.id.dImage).performClick();
        // button1 is the dialog's positive button; Home is pressed before the delete is answered.
        driver.click("btnDelete").view("button1").performClick();
        driver.home();
        // The service is checked while the app is away, showing the delete finished without the
        // screen in front.
        assertTrue(driver.waitFor(() -> user.files().size() == 1, 15000));
        driver.reopen();
        assertTrue(driver.waitFor(() -> grid() != null && grid().getCount() == 1, 15000));
    }

    @Test
    public void editNameAndVoice() throws Exception {
        Uploads user = new Uploads("editor");
        user.upload("before", "green");
        FilePicture old = user.files().get(0);
        openDeleteScreen(1);

        driver.click("dBtn");
        assertEquals("Edit photo Details", driver.text("textTitleShare"));
        driver.clickText("Edit");
        assertTrue(driver.top() instanceof TalkingPhotoActivity);
        assertEquals("before", driver.text("etPicName"));
        // settle(2000) lets about 2 s of voice be recorded before btnstop.
        driver.type("etPicName", "after").click("btnRecording").settle(2000).click("btnstop").clickText("Save");
        assertTrue(driver.waitFor(() -> driver.top() instanceof DashboardActivity && hubRows() == 1, 30000));
        assertEquals("after", driver.text("tv"));

        FilePicture edited = user.files().get(0);
        assertEquals("after", edited.getFilename());
        // The photo is kept: the image address is the same as before the edit.
        assertEquals(old.getImagename(), edited.getImagename());
        File[] recordings = new File(Environment.getExternalStorageDirectory(), "Make My Photo Talk/recordings").listFiles();
        // Exactly one recording is expected on storage, so it must be the one just made.
        assertEquals(1, recordings.length);
        try (InputStream audio = new URL(edited.getAudioname()).openStream()) {
            // The uploaded audio must match the recording byte for byte.
            assertArrayEquals(Files.readAllBytes(recordings[0].toPath()), audio.readAllBytes());
        }
        assertNotEquals(old.getVideoname(), edited.getVideoname());
        // The video is remade under a new address, and it has one video stream followed by one
        // audio stream.
        assertEquals("video\naudio", streams(edited.getVideoname()));
    }

    /** The kinds of streams of the video at this address, a line each. */
    private static String streams(String url) throws Exception {
        // The video is downloaded to a temporary file so that Uploads.probe can read it; its
        // output is trimmed, so "video\naudio" means two stream lines.
        File video = File.createTempFile("edited", ".mp4");
        try (InputStream in = new URL(url).openStream()) {
            Files.write(video.toPath(), in.readAllBytes());
        }
        return Uploads.probe(video, "stream=codec_type").trim();
    }

    /** Save without a new voice checks a changed name first (op checkFile), then sends the name with the photo (editFile2). */
    @Test
    public void renameChecksTheNameFirst() throws Exception {
        Uploads user = new Uploads("renamer");
        user.upload("first", "red");
        user.upload("second", "blue");
        // This test takes the file at index 0 as the one edited, both before and after the save.
        FilePicture old = user.files().get(0);
        openDeleteScreen(2);
        driver.click("dBtn").clickText("Edit");

        // "second" is already the other file's name, so the check refuses it and the editor stays
        // open for a new name.
        driver.type("etPicName", "second").click("btnSubmit");
        assertTrue(driver.waitFor(() -> "Photo name is already exist, please choose other name.".equals(snackbar()), 15000));
        driver.type("etPicName", "third").click("btnSubmit");
        assertTrue(driver.waitFor(() -> driver.top() instanceof DashboardActivity && hubRows() == 2, 30000));
        FilePicture edited = user.files().get(0);
        assertEquals("third", edited.getFilename());
        // No new voice was recorded, so the audio address is unchanged while the video is still
        // remade.
        assertEquals(old.getAudioname(), edited.getAudioname());
        assertNotEquals(old.getVideoname(), edited.getVideoname());
        assertEquals("the remade video keeps the voice", "video\naudio", streams(edited.getVideoname()));
    }

    /** Only the photo edited, in the crop screen and the editor: Save keeps the name and sends the edited photo. */
    @Test
    public void editedPhotoIsSentUnderItsName() throws Exception {
        Uploads user = new Uploads("painter");
        user.upload("plain", "blue");
        openDeleteScreen(1);
        driver.click("dBtn").clickText("Edit").click("txteditimg");
        // The crop view loads the photo from the service, so the test waits up to 10 s for its
        // bitmap before moving on.
        assertTrue(driver.waitFor(() -> ((CropImageView) driver.view("crop_image_view")).getImageBitmap() != null, 10000));
        driver.click("action_next").clickText("Filters").clickText("Grey").click("action_save");
        driver.click("btnSubmit");
        assertTrue(driver.waitFor(() -> driver.top() instanceof DashboardActivity && hubRows() == 1, 30000));
        FilePicture edited = user.files().get(0);
        assertEquals("plain", edited.getFilename());
        try (InputStream image = new URL(edited.getImagename()).openStream()) {
            int pixel = BitmapFactory.decodeStream(image).getPixel(10, 10);
            // The photo was uploaded as blue; after Grey, red and blue at (10, 10) must lie within
            // 10 of each other. The hex pixel is the failure message.
            assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.blue(pixel)) < 10);
        }
    }

    /** A file deleted elsewhere while its edit is open: its photo can't be fetched for the save, which is told. */
    @Test
    public void savingAnEditWhosePhotoIsGoneIsTold() throws Exception {
        Uploads user = new Uploads("vanished");
        user.upload("gone", "red");
        openDeleteScreen(1);
        driver.click("dBtn").clickText("Edit");
        // Removed after the edit screen has opened, so only the save finds the photo missing.
        user.deleteAll();
        driver.type("etPicName", "renamed").click("btnSubmit");
        assertTrue(driver.waitFor(() -> "Please try again after some time.".equals(snackbar()), 15000));
        // No dialog is left open after the failed save.
        assertEquals(null, driver.dialog());
    }

    /** The hub shows the user's files; its Delete button opens the Delete screen's grid of them. */
    private void openDeleteScreen(int files) throws Exception {
        // Launches the hub, waits for one row per file, then opens the grid. getChildCount counts
        // laid-out tiles, so this only fits as many files as the screen can show.
        driver.launch();
        assertTrue(driver.waitFor(() -> hubRows() == files, 15000));
        driver.click("btnDelete");
        assertTrue(driver.top() instanceof DeleteActivity);
        assertTrue(driver.waitFor(() -> grid() != null && grid().getChildCount() == files, 15000));
    }

    private GridView grid() {
        return (GridView) driver.view("gridView");
    }

    private android.view.View tile(int position) {
        // Counts among the visible children, so it matches the adapter position only while the
        // grid's first visible position is 0.
        return grid().getChildAt(position);
    }

    private int hubRows() {
        RecyclerView rows = (RecyclerView) driver.view("rv_home");
        // 0 while the hub's list or its adapter is not there yet, so waitFor can poll before the
        // hub has loaded.
        return rows == null || rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    private String snackbar() {
        // null when no snackbar is showing.
        return driver.view("snackbar_text") == null ? null : driver.text("snackbar_text");
    }
}
