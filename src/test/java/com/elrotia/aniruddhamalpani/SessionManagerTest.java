package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;

import com.elrotia.aniruddhamalpani.Activity.DashboardActivity;
import com.elrotia.aniruddhamalpani.Activity.LoginActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void loginSessionLogoutAndTalkingPhotoDraft() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(app);
        session.checkLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        session.createLoginSession("ann", "ann@example.org", 12, 1);
        assertTrue(session.isLoggedIn());
        assertTrue(session.isIntroShownDashboard());
        HashMap<String, String> user = new SessionManager(app).getUserDetails();
        assertEquals("ann", user.get("name"));
        assertEquals("12", user.get("userId"));
        assertEquals("1", user.get("social"));
        session.checkLogin();
        assertNull(shadowOf(app).getNextStartedActivity());

        session.logoutUser();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUserDetails().get("email"));
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SessionManager draft = new SessionManager(app, app);
        draft.createTalkingPhotoSession(new byte[]{1, 2, 3}, null, "/p/image.png", "", "hello", "/p/out.mp4");
        HashMap<String, String> details = new SessionManager(app, app).getTalkingPhotoDetails();
        assertTrue(draft.isTalkingPhoto());
        assertEquals(3, Base64.decode(details.get("bytes1"), Base64.DEFAULT).length);
        assertEquals("", details.get("bytes2"));
        assertEquals("hello", details.get("fname"));
        draft.clearTalkingPhotoData();
        assertFalse(draft.isTalkingPhoto());
        assertNull(draft.getTalkingPhotoDetails().get("fname"));
    }
}
