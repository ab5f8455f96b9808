/*
 * Drives the hub screen (DashboardActivity) through AppDriver, both as a guest and as a user whose
 * files are seeded on the server with Uploads. Each test launches its own driver and then polls
 * with waitFor, because rows, images and server replies arrive asynchronously. The private helpers
 * read the hub's RecyclerView: rows gives the laid-out children, files gives the adapter's item
 * count, and row, playing and imageShown pick rows out by title, by playing video or by loaded
 * image. The server is prepared once before any test runs.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allattentionhere.autoplayvideos.AAH_VideoImage;
import com.elrotia.aniruddhamalpani.Activity.AboutActivity;
import com.elrotia.aniruddhamalpani.Activity.DashboardActivity;
import com.elrotia.aniruddhamalpani.Activity.HelpActivity;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The hub (DashboardActivity) as a guest and logged in, against the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HubTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The result of TestServer.url() is discarded; the call is made only for its effect before
        // the first test runs.
        TestServer.url();
    }

    /** The rows of the hub's list that are laid out. */
    private static List<View> rows(AppDriver driver) {
        // Only children the RecyclerView has laid out are collected, so rows scrolled off screen
        // are missing here; files() counts adapter items instead.
        List<View> rows = new ArrayList<>();
        View list = driver.view("rv_home");
        // If the driver finds no list view, the result is an empty list rather than a cast
        // failure.
        if (list != null) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                rows.add(((ViewGroup) list).getChildAt(i));
            }
        }
        return rows;
    }

    /** How many files the hub's list holds. */
    private static int files(AppDriver driver) {
        RecyclerView list = (RecyclerView) driver.view("rv_home");
        // Returns 0 when the list is absent and also when its adapter is not set yet, so waitFor
        // conditions keep polling instead of throwing.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(AppDriver driver, String name) {
        for (View row : rows(driver)) {
            // Compares the exact text of each row's tv view; the first match wins, and null means
            // no laid-out row has that title.
            if (name.equals(((TextView) row.findViewById(R.id.tv)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static View playing(AppDriver driver) {
        for (View row : rows(driver)) {
            // Child 1 of every row is cast to AAH_VideoImage; the first laid-out row whose video
            // view reports playing is returned.
            if (((AAH_VideoImage) ((ViewGroup) row).getChildAt(1)).getVideoView().isPlaying()) {
                return row;
            }
        }
        return null;
    }

    private static boolean imageShown(View row) {
        // A row counts as showing its image once the image view holds a drawable, whatever that
        // view's visibility is.
        return ((AAH_VideoImage) ((ViewGroup) row).getChildAt(1)).getImageView().getDrawable() != null;
    }

    @Test
    public void guestSeesTheUploadPromptTheCameraAndTheAccountSheet() throws Exception {
        AppDriver driver = new AppDriver().launch();
        assertTrue(driver.top() instanceof DashboardActivity);
        assertEquals("Take a photo and make it talk", driver.text("talking_photo"));
        // driver.outside records intents sent outside the app, so the camera capture must be the
        // first one sent after launch.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, driver.outside.get(0).getAction());
        assertEquals(View.GONE, driver.view("btnDelete").getVisibility());

        // As a guest, the account sheet offers sign-up and hides logout.
        driver.click("btnAccount");
        assertEquals("Account", driver.text("tvName"));
        assertEquals(View.VISIBLE, driver.view("btnSignUp2").getVisibility());
        assertEquals(View.GONE, driver.view("btnLogout").getVisibility());
    }

    @Test
    public void listShowsTheUsersFilesAndRefreshReloadsIt() throws Exception {
        // The hub later shows user.name, so constructing Uploads must leave the app logged in as
        // that user.
        Uploads user = new Uploads("browse");
        user.upload("sunset", "orange");
        user.upload("harbour", "teal");
        AppDriver driver = new AppDriver().launch();
        assertTrue(driver.waitFor(() -> files(driver) == 2, 10000));
        assertEquals("Account\n\n" + user.name, driver.text("tvName"));
        assertEquals(user.name, driver.text("txtusername"));
        assertNotNull(row(driver, "sunset"));
        assertNotNull(row(driver, "harbour"));
        // Images can arrive after their rows, so every laid-out row gets up to 15 s to obtain a
        // drawable.
        assertTrue(driver.waitFor(() -> rows(driver).stream().allMatch(HubTest::imageShown), 15000));

        // The first row in full view plays its video in place of its image; its icons pause and mute it.
        assertTrue(driver.waitFor(() -> playing(driver) != null, 10000));
        // The playing row is looked up again, because the wait above only proves that one exists.
        View row = playing(driver);
        AAH_VideoImage media = (AAH_VideoImage) ((ViewGroup) row).getChildAt(1);
        assertEquals(View.GONE, media.getImageView().getVisibility());
        ImageView playback = row.findViewById(R.id.img_playback);
        ImageView volume = row.findViewById(R.id.img_vol);
        playback.performClick();
        volume.performClick();
        // The clicks need time to apply. The icons are then checked by the resource they were
        // inflated from, read through the Robolectric shadow.
        driver.settle(300);
        assertFalse(media.getVideoView().isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(playback.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_mute, shadowOf(volume.getDrawable()).getCreatedFromResId());

        // This upload happens after launch, so only the refresh button can bring it in; the wait
        // needs both the new row and a count of 3.
        user.upload("meadow", "green");
        driver.click("btnRefresh");
        assertTrue(driver.waitFor(() -> row(driver, "meadow") != null && files(driver) == 3, 10000));
    }

    @Test
    public void deleteInARowsMenuRemovesThatFile() throws Exception {
        Uploads user = new Uploads("menu");
        user.upload("keep", "blue");
        user.upload("drop", "red");
        AppDriver driver = new AppDriver().launch();
        assertTrue(driver.waitFor(() -> files(driver) == 2, 10000));

        // The menu is opened on the row to be deleted, and one of the sheet's known labels
        // confirms that it opened.
        row(driver, "drop").findViewById(R.id.dotsshh).performClick();
        driver.settle(300);
        assertEquals("Share in linkedin", driver.text("textLinkedinDash"));
        driver.clickText("Delete");
        assertTrue(driver.waitFor(() -> files(driver) == 1 && row(driver, "keep") != null, 10000));
        List<FilePicture> left = user.files();
        assertEquals(1, left.size());
        // The expected name is the upload name plus the suffix that Uploads.upload gives, so this
        // check relies on that helper.
        assertEquals("keep@20240101120000", left.get(0).getFilename());
    }

    @Test
    public void logoutEndsTheSessionOnlyOnlineAndReturnsToTheGuestHub() throws Exception {
        // The Uploads object is made only for its effect of logging a user in; it is not used
        // afterwards.
        new Uploads("leave");
        AppDriver driver = new AppDriver().launch();
        ConnectivityManager connectivity = (ConnectivityManager) driver.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // SessionManager reads the same application's session, so login state is checked directly
        // rather than through the UI.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

        // With no active network, logout must not happen: after 1 s the session is still logged
        // in.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        driver.click("btnAccount").click("btnLogout").settle(1000);
        assertTrue(session.isLoggedIn());

        // The NetworkInfo saved before going offline is put back, and then logout returns to the
        // guest hub.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        driver.click("btnAccount").click("btnLogout");
        assertTrue(driver.waitFor(() -> driver.view("talking_photo") != null, 10000));
        assertFalse(session.isLoggedIn());
        assertEquals(View.VISIBLE, driver.view("btnLogin").getVisibility());
    }

    @Test
    public void helpSheetOpensHelpAboutRateAndShareApp() throws Exception {
        AppDriver driver = new AppDriver().launch();
        driver.click("btnHelp").click("btnHelp2");
        assertTrue(driver.top() instanceof HelpActivity);
        ViewPager slides = (ViewPager) driver.view("pager");
        // The pager holds 7 slides, so index 6 is the last; only the pages the pager keeps as
        // children are checked for an image.
        assertEquals(7, slides.getAdapter().getCount());
        slides.setCurrentItem(6);
        driver.settle(300);
        assertEquals(6, slides.getCurrentItem());
        for (int i = 0; i < slides.getChildCount(); i++) {
            assertNotNull(((ImageView) slides.getChildAt(i).findViewById(R.id.im_slider)).getDrawable());
        }
        driver.click("btnBackImagehelp");
        assertTrue(driver.top() instanceof DashboardActivity);

        driver.click("btnHelp").click("btnAbout");
        assertTrue(driver.top() instanceof AboutActivity);
        assertEquals("Version : 1.0", driver.text("versionCode"));
        driver.click("btnBack7");

        driver.click("btnHelp").click("btnrate");
        // The last recorded outside intent is the newest one; rating opens a market: URI.
        Intent rate = driver.outside.get(driver.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market", rate.getData().getScheme());
        driver.click("btnHelp").click("btnShare");
        // Sharing sends a wrapper intent, and the real share intent is read from its EXTRA_INTENT.
        Intent share = driver.outside.get(driver.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void introDialogShowsItsTwoTipsOnceAfterALogin() throws Exception {
        // The nanoTime suffix gives a new account on every run, so its intro dialog has not been
        // seen before.
        String name = "intro" + System.nanoTime();
        Uploads.register(name, "secret1");
        AppDriver driver = new AppDriver().launch();
        // btnLogin is clicked twice: first on the account sheet to reach the login form, then on
        // the form to submit.
        driver.click("btnAccount").click("btnLogin").type("etEmailId", name + "@example.org").type("etPassword", "secret1").click("btnLogin");
        assertTrue(driver.waitFor(() -> driver.top() instanceof DashboardActivity && driver.dialog() != null
                && driver.dialog().findViewById(R.id.intro1) != null, 10000));
        // Touching the first tip hides it and shows the second; touching the second closes the
        // dialog.
        driver.touch("intro1");
        assertEquals(View.GONE, driver.view("intro1").getVisibility());
        assertEquals(View.VISIBLE, driver.view("intro2").getVisibility());
        driver.touch("intro2");
        assertNull(driver.view("intro1"));

        // Starting the hub again in the same session must not bring the intro back.
        driver.start(DashboardActivity.class);
        assertNull(driver.view("intro1"));
    }
}
