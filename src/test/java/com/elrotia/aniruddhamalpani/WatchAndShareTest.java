/*
 * Checks the share paths of the detail screen and of the dashboard row menu, using one freshly
 * uploaded file. Before each test, uploadOneFile registers a new user and uploads a photo with its
 * video. It also declares two share apps to the package manager, so that link shares have a
 * target, and creates a fresh AppDriver. Every share is caught in driver.outside. sent() removes
 * the latest one, so the next check waits for a new intent instead of finding the old one. Video
 * shares are then probed with ffmpeg; link shares are checked for their package and link text.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.VideoView;

import com.elrotia.aniruddhamalpani.Activity.Activity_detail;
import com.elrotia.aniruddhamalpani.Modals.CreateFileModal;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.newVideo.JzvdStd;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 and 12 (shares): watch one uploaded file and share it, from its screen and from the hub row's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchAndShareTest {
    /**
     * A new user for each test, whose name carries nanoTime, so each test sees only its own file.
     */
    private Uploads user;
    /**
     * The service's answer to the upload; its video URL is what the player and the links must
     * point to.
     */
    private CreateFileModal uploaded;
    private AppDriver driver;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.url();
    }

    @Before
    public void uploadOneFile() throws Exception {
        user = new Uploads("sharer");
        uploaded = user.upload("holiday", "blue");
        // The share apps the two link shares aim at.
        install("com.twitter.android");
        install("com.linkedin.android");
        driver = new AppDriver();
    }

    @Test
    public void detailScreenPlaysTheVideoAndSharesIt() throws Exception {
        openHub();
        driver.click("txtusername");
        assertTrue(driver.top() instanceof Activity_detail);
        assertEquals(user.name, driver.text("txtusername1"));
        assertEquals("holiday", driver.text("tv1"));
        JzvdStd player = (JzvdStd) driver.view("jz_video");
        VideoView video = (VideoView) player.getChildAt(0);
        // The thumbnail loads asynchronously, so the test waits up to 10000 ms before pressing
        // play.
        assertTrue(driver.waitFor(() -> player.thumbImageView.getDrawable() != null, 10000));
        // Clicking child 2 must start playback of the uploaded video's URL in the VideoView at
        // child 0.
        player.getChildAt(2).performClick();
        assertEquals(uploaded.getVideourl1(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, player.thumbImageView.getVisibility());

        // Each menu choice sends one intent out; the assert helpers remove it before the next
        // choice.
        driver.click("dotsshh1").clickText("Share");
        assertSharesVideoWithLogo();
        driver.click("dotsshh1").clickText("Share in twitter");
        assertSharesLink("com.twitter.android");
        driver.click("dotsshh1").clickText("Share in linkedin");
        assertSharesLink("com.linkedin.android");

        // Leaving the screen must stop playback.
        driver.back();
        assertFalse(video.isPlaying());
    }

    @Test
    public void hubRowMenuShares() throws Exception {
        openHub();
        driver.click("dotsshh").clickText("Share");
        assertSharesVideoWithLogo();
        driver.click("dotsshh").clickText("Share in twitter");
        assertSharesLink("com.twitter.android");
        driver.click("dotsshh").clickText("Share in linkedin");
        assertSharesLink("com.linkedin.android");
    }

    /**
     * The detail screen the hub opens while the new file uploads: Share sends the video made on the phone,
     * the link shares wait for the upload's answer.
     */
    @Test
    public void sharesWhileTheUploadRuns() throws Exception {
        // Copies the uploaded video to local storage, so the draft's video name is a file on the
        // phone, not a URL.
        File made = new File(Environment.getExternalStorageDirectory(), "Make My Photo Talk/videos/video.mp4");
        made.getParentFile().mkdirs();
        try (InputStream video = new URL(uploaded.getVideourl1()).openStream()) {
            Files.write(made.toPath(), video.readAllBytes());
        }
        FilePicture draft = new FilePicture();
        draft.setFilename("holiday@20240101120000");
        draft.setImagename(uploaded.getImagename());
        draft.setVideoname(made.getPath());
        // Starts the detail screen directly with the draft and these extras, as the hub does while
        // an upload runs.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), Activity_detail.class)
                .putExtra("notupload", "0").putExtra("dashboard", "1").putExtra("filePicture", draft));
        driver.click("dotsshh1").clickText("Share");
        assertSharesVideoWithLogo();
        for (String channel : new String[]{"Share in twitter", "Share in linkedin"}) {
            driver.click("dotsshh1").clickText(channel);
            // With no upload answer yet, the link shares only toast and send nothing, which the
            // check after the loop confirms.
            assertEquals("Video is still uploading", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(driver.outside.isEmpty());

        // Delivers the upload's answer as a local broadcast; after it, the link share goes out.
        LocalBroadcastManager.getInstance(driver.top())
                .sendBroadcast(new Intent("FileModalEvent").putExtra("createFileModal", uploaded));
        driver.click("dotsshh1").clickText("Share in twitter");
        assertSharesLink("com.twitter.android");
    }

    private void openHub() throws Exception {
        driver.launch();
        // Waits up to 15000 ms for the hub to show a row's username.
        assertTrue(driver.waitFor(() -> driver.view("txtusername") != null, 15000));
    }

    /** The downloaded video, re-encoded at 30 frames a second with the orange logo in its bottom right corner. */
    private void assertSharesVideoWithLogo() throws Exception {
        // Allows up to 30000 ms, since the video is downloaded and re-encoded with the logo before
        // it is sent.
        assertTrue(driver.waitFor(() -> !driver.outside.isEmpty(), 30000));
        Intent send = sent();
        assertEquals("video/mp4", send.getType());
        File video = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // ffprobe prints one CSV line for the video stream: 320x240 as uploaded, and 30/1 from the
        // re-encode.
        assertEquals("320,240,30/1", Uploads.run("ffprobe", "-v", "error", "-select_streams", "v",
                "-show_entries", "stream=width,height,r_frame_rate", "-of", "csv=p=0", video.getPath()).trim());
        // The 64 px logo ends 5 px from the right and bottom edges; the photo is blue.
        assertColour(video, 283, 203, 255, 128, 0);
        // The logo spans x 251..314 and y 171..234 (320 − 5 − 64 = 251, 240 − 5 − 64 = 171), so
        // (283, 203) is its centre. (20, 20) lies outside it and keeps the photo's blue.
        assertColour(video, 20, 20, 0, 0, 255);
    }

    private static void assertColour(File video, int x, int y, int red, int green, int blue) throws Exception {
        // Converts the first frame to rgb24, crops one pixel and writes its three raw bytes to
        // stdout.
        String rgb = Uploads.run("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1",
                "-vf", "format=rgb24,crop=1:1:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // run decodes output as ISO-8859-1, so each byte becomes one char with the same 0..255
        // value; three chars make one pixel.
        assertEquals(3, rgb.length());
        int[] expected = {red, green, blue};
        for (int i = 0; i < 3; i++) {
            // A tolerance of 40 per channel absorbs lossy encoding: red 230 passes for 255, but
            // 210 fails.
            assertTrue(rgb.charAt(i) + " for " + expected[i], Math.abs(rgb.charAt(i) - expected[i]) < 40);
        }
    }

    /** The link to the uploaded video, with its photo, sent to that channel's app. */
    private void assertSharesLink(String app) throws Exception {
        assertTrue(driver.waitFor(() -> !driver.outside.isEmpty(), 15000));
        Intent send = sent();
        assertEquals(app, send.getPackage());
        String video = uploaded.getVideourl1();
        // For a video URL ending in /abc.mp4 and user 7, the link must contain /video/7/abc.mp4.
        String link = "/video/" + user.userId + "/" + video.substring(video.lastIndexOf('/') + 1);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The last share that left the app (taken, so the next check waits for a new one). */
    private Intent sent() {
        // Removing the intent leaves driver.outside without it, so the next waitFor needs a new
        // share.
        Intent intent = driver.outside.remove(driver.outside.size() - 1);
        // A chooser wraps the real send in EXTRA_INTENT; an intent that is not a chooser is
        // checked as it is.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    private static void install(String app) throws Exception {
        ComponentName share = new ComponentName(app, app + ".Share");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        // Android matches implicit intents only against filters that include CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(share, filter);
    }
}
