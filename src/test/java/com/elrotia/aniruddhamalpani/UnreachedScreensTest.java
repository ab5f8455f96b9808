/*
 * Drives two activities directly through AppDriver against the shared test web service. The first
 * test registers a user through Uploads and uploads a photo with no voice. It then lists that
 * user's files with a DashboardAdapter in a new RecyclerView placed inside the dashboard. Tapping
 * a row's image leads to ImageShareActivity, and the test follows that screen through to the share
 * intent it sends out. The second test starts LogSig twice and checks where each of its two
 * buttons leads.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrotia.aniruddhamalpani.Activity.DashboardActivity;
import com.elrotia.aniruddhamalpani.Activity.ImageShareActivity;
import com.elrotia.aniruddhamalpani.Activity.LogSig;
import com.elrotia.aniruddhamalpani.Activity.LoginActivity;
import com.elrotia.aniruddhamalpani.Activity.RegistrationActivity;
import com.elrotia.aniruddhamalpani.adapter.DashboardAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Screens that no live path of the app starts: each opens when started directly and does its work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UnreachedScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Sets app.baseUrl once, before any Retrofit client is built, so every test in the run
        // talks to the same server.
        TestServer.url();
    }

    @Test
    public void aDashboardAdapterRowOpensTheShareScreenOfItsFile() throws Exception {
        Uploads user = new Uploads("tiles");
        // Passing false uploads the photo alone through createFile2, with no video.
        user.upload("birthday", "magenta", false);
        AppDriver driver = new AppDriver().launch();
        DashboardActivity hub = (DashboardActivity) driver.top();
        // The adapter gets its own RecyclerView, which index 0 places first inside mainframe.
        RecyclerView tiles = new RecyclerView(hub);
        tiles.setLayoutManager(new LinearLayoutManager(hub));
        tiles.setAdapter(new DashboardAdapter(user.files(), hub, (Button) driver.view("btnSelect"),
                (Button) driver.view("btnDelete"), (RelativeLayout) driver.view("dashboardLayout")));
        ((ViewGroup) driver.view("mainframe")).addView(tiles, 0);
        // Gives the new list time to lay out and bind its row before the row's views are read.
        driver.settle(300);
        // The row shows the file name cut to six characters plus an ellipsis, so "birthday"
        // becomes "birthd...".
        assertEquals("birthd...", driver.text("dBtn"));
        assertEquals(View.GONE, driver.view("dBtn2").getVisibility());

        driver.click("dImage");
        assertTrue(driver.top() instanceof ImageShareActivity);
        assertEquals("birthday", driver.text("txtShareName"));
        // The shared image loads asynchronously, so the test polls for a drawable for up to 10000
        // ms.
        assertTrue(driver.waitFor(() -> ((ImageView) driver.view("imgShare")).getDrawable() != null, 10000));
        driver.click("btnShareImage");
        // The last outgoing intent is a wrapper whose EXTRA_INTENT holds the actual send.
        Intent share = driver.outside.get(driver.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("birthday", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logSigOpensSignUpAndLogin() throws Exception {
        // start returns the driver, so the click chains onto it. LogSig is started again for the
        // second button, so that button is tested from a fresh screen.
        AppDriver driver = new AppDriver().start(LogSig.class).click("btncreateacc");
        assertTrue(driver.top() instanceof RegistrationActivity);
        driver.start(LogSig.class).click("btnslogin");
        assertTrue(driver.top() instanceof LoginActivity);
    }
}
