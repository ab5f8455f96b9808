/*
 * Drives the talking-photo flow through AppDriver: the hub's camera button is answered with a
 * generated 320x240 photo, TalkingPhotoActivity records sound over it, and saving produces a video
 * that the hub uploads. Recordings are written under the app's folder in external storage and
 * measured from their WAV size; the video is probed for its streams, and Uploads reads back what
 * the server holds. The one-minute limit is tested by advancing the main looper's clock instead of
 * waiting.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.Activity.Activity_detail;
import com.elrotia.aniruddhamalpani.Activity.TalkingPhotoActivity;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 9 and 10 of JOBS.md: take a photo, record over it, and save it as a talking-photo video that the
 * hub uploads; as a guest, Save asks to log in first and the draft is uploaded after.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TalkingPhotoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once before any test only for its effect; the returned value is not used.
        TestServer.url();
    }

    @Test
    public void recordedPhotoIsSavedAsVideoAndListedOnTheHub() throws Exception {
        // A fresh login: the hub and the talking-photo screen show their coach marks.
        int userId = Uploads.register("tara", "secret1");
        // The session is created directly rather than through the login screen, and back() after
        // launch dismisses the hub's coach mark.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("tara", "tara@example.org", userId, 0);
        AppDriver driver = new AppDriver().launch().back();
        driver.answerImagesWith(AppDriver.photo("photo.png", 320, 240)).click("btnCamera");
        assertTrue(driver.top() instanceof TalkingPhotoActivity);
        driver.back(); // the coach mark
        driver.type("etPicName", "Tara speaks");

        // Two 1.2 s recording spans around a 300 ms pause make the first take about 2.4 s of
        // sound.
        driver.click("btnRecording").settle(1200).click("btnpause");
        assertEquals("Resume", driver.text("recordingpause"));
        driver.settle(300).click("btnpause").settle(1200).click("btnstop");
        double firstTake = wavSeconds();
        driver.click("tvSave").back(); // Save's question, put off to listen first

        driver.click("btnPlay");
        assertEquals("Audio Playing!", driver.text("audioPlayText"));
        // The take is about 2.4 s, so 3 s is enough for playback to end.
        assertTrue(driver.waitFor(() -> driver.text("audioPlayText").equals("Audio Stops Playing!"), 3000));
        driver.click("btnUndo");
        // Undo deletes the recording file itself, leaving the folder empty.
        assertEquals(0, recordings().length);
        driver.click("btnRecording").settle(500).click("btnstop");
        double secondTake = wavSeconds();
        // The second take lasts 500 ms, so it must be shorter than the first.
        assertTrue(secondTake + " after " + firstTake, secondTake < firstTake);

        driver.click("tvSave").clickText("No");
        // Building the video can take a while, so the detail screen gets up to 30 s.
        assertTrue(driver.waitFor(() -> driver.top() instanceof Activity_detail, 30000));
        assertEquals("Tara speaks", driver.text("tv1"));
        File video = new File(Environment.getExternalStorageDirectory(), "Make My Photo Talk/videos/video.mp4");
        String[] streams = Uploads.probe(video, "stream=codec_type,width,height,duration").split("\n");
        // The first stream line must be the video at 864x1080, and the second is the audio, whose
        // duration must match the second take within 0.2 s.
        assertTrue(streams[0], streams[0].startsWith("video,864,1080,"));
        assertEquals(secondTake, Double.parseDouble(streams[1].replace("audio,", "")), 0.2);

        // The upload can finish after the detail screen appears, so the server is polled for up to
        // 20 s.
        assertTrue(driver.waitFor(() -> Uploads.files(userId).size() == 1, 20000));
        FilePicture stored = Uploads.files(userId).get(0);
        assertTrue(stored.getFilename(), stored.getFilename().startsWith("Tara speaks@"));
        assertTrue(stored.getVideoname().endsWith(".mp4"));
        driver.back();
        // Back on the hub, the list must show the upload under its name in its tv view.
        assertTrue(driver.waitFor(() -> driver.screenText().contains("tv=Tara speaks"), 5000));
    }

    @Test
    public void nameIsRequiredAndNewAndRecordingStopsAtOneMinute() throws Exception {
        Uploads user = new Uploads("uma");
        user.upload("Taken", "red", false);
        AppDriver driver = new AppDriver().launch();
        driver.answerImagesWith(AppDriver.photo("photo.png", 320, 240)).click("btnCamera");

        // A free name passes the check at the keyboard's Done; changed to a taken one, Save checks it again.
        TextView name = (TextView) driver.type("etPicName", "Free").view("etPicName");
        shadowOf(driver.top()).setCurrentFocus(name);
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // No dialog appearing after Done means the free name was accepted.
        assertTrue(driver.waitFor(() -> driver.dialog() == null, 5000));
        driver.type("etPicName", "Taken").click("btnRecording");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(51500));
        // After 51.5 s of looper time the countdown shows 9 seconds left of the one-minute limit.
        assertEquals("0:09 Sec", driver.text("remTime"));
        // The clock moves one second at a time until recording stops, with at most 14 steps.
        for (int second = 51; second < 65 && !driver.text("recordingText").equals("Recording Stopped"); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("Recording Timer is Completed!", driver.text("snackbar_text"));
        assertEquals(View.VISIBLE, driver.view("btnUndo").getVisibility());
        assertEquals(View.GONE, driver.view("btnstop").getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        driver.click("btnSubmit");
        // Save checks the name again and rejects the one already taken.
        assertEquals("Photo name is already exist, please choose other name.", driver.text("snackbar_text"));
        driver.type("etPicName", "").click("btnSubmit");
        assertEquals(View.VISIBLE, driver.view("txtmessage").getVisibility());
        assertEquals(null, driver.dialog());
        // Neither rejected save reached the server, so only the seeded file remains.
        assertEquals(1, user.files().size());
    }

    @Test
    public void afterTheLimitRunsOutUndoLetsANewTakeStart() throws Exception {
        AppDriver driver = new AppDriver().launch();
        driver.answerImagesWith(AppDriver.photo("photo.png", 320, 240)).click("btnCamera");
        driver.type("etPicName", "Long take").click("btnRecording");
        // A single 61 s step runs past the limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Recording Timer is Completed!", driver.text("snackbar_text"));

        // After Undo, a new take shows pause and stop again.
        driver.click("btnUndo").click("btnRecording");
        assertEquals(View.VISIBLE, driver.view("btnpause").getVisibility());
        assertEquals(View.VISIBLE, driver.view("btnstop").getVisibility());
        driver.click("btnstop");
        // Stopping the new take opens the save question.
        assertTrue(driver.dialog() != null && driver.view("tvSave").isShown());
    }

    @Test
    public void guestSaveAsksToLogInThenUploadsTheDraft() throws Exception {
        String name = "vic" + System.nanoTime();
        Uploads.register(name, "secret1");
        AppDriver driver = new AppDriver().launch();
        driver.answerImagesWith(AppDriver.photo("photo.png", 320, 240)).click("btnCamera");
        driver.type("etPicName", "Vic's draft").click("btnRecording").settle(500).click("btnstop");
        // The share-and-save option stays hidden in this flow.
        assertEquals(View.GONE, driver.view("tvSaveShare").getVisibility());
        driver.click("tvSave");
        assertTrue(driver.screenText().contains("You have to login to save the photo"));

        // Choosing Login leads to the login form, which gets up to 20 s to appear.
        driver.clickText("Login");
        assertTrue(driver.waitFor(() -> driver.view("etEmailId") != null, 20000));
        driver.type("etEmailId", name + "@example.org").type("etPassword", "secret1").click("btnLogin");
        // After logging in, the flow goes straight to the draft's detail screen without another
        // save.
        assertTrue(driver.waitFor(() -> driver.top() instanceof Activity_detail, 10000));
        assertEquals("Vic's draft", driver.text("tv1"));
        // The session stores the user id as a string, so it is parsed to query the server.
        int userId = Integer.parseInt(new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("userId"));
        assertTrue(driver.waitFor(() -> Uploads.files(userId).size() == 1, 20000));
        assertTrue(Uploads.files(userId).get(0).getFilename().startsWith("Vic's draft@"));
    }

    @Test
    public void pauseWorksInATakeAfterOneStoppedWhilePaused() throws Exception {
        AppDriver driver = new AppDriver().launch();
        driver.answerImagesWith(AppDriver.photo("photo.png", 320, 240)).click("btnCamera");
        // The first take is stopped while paused, and its save question is then dismissed.
        driver.type("etPicName", "Twice").click("btnRecording").click("btnpause").click("btnstop");
        driver.click("tvSave").back().click("btnRecording").click("btnpause");
        // The second take must still show the paused state after its own pause.
        assertEquals("Recording Pause", driver.text("recordingText"));
        assertEquals("Resume", driver.text("recordingpause"));
        driver.click("btnstop");
    }

    private static File[] recordings() {
        return new File(Environment.getExternalStorageDirectory(), "Make My Photo Talk/recordings").listFiles();
    }

    /** Seconds of sound in the one recording, from its WAV header (16-bit mono 44100 Hz). */
    private static double wavSeconds() {
        // Exactly one recording must exist when this runs.
        File[] wavs = recordings();
        assertEquals(1, wavs.length);
        // The 44-byte WAV header is removed, and 16-bit mono at 44100 Hz is 88200 bytes per
        // second, so 211,724 bytes give 2.4 s.
        return (wavs[0].length() - 44) / 88200.0;
    }
}
