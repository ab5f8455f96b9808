package com.elrotia.aniruddhamalpani;

import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.Modals.LoginCredentials;
import com.elrotia.aniruddhamalpani.Modals.LoginModal;
import com.elrotia.aniruddhamalpani.Modals.RegistrationCredentials;
import com.elrotia.aniruddhamalpani.Modals.RegistrationModal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Drives ApiService through RetrofitClient against the web service stand-in, started in-process.
 * Under Robolectric, since Retrofit takes the platform for Android when android.os.Build is there.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceRoundTripTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.url();
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        ApiService service = RetrofitClient.getClient().create(ApiService.class);
        RegistrationCredentials registration = new RegistrationCredentials();
        registration.op = "registration";
        registration.email = "ann@example.org";
        registration.username = "ann";
        registration.password = "secret";
        registration.mobile = "5550100";
        RegistrationModal registered = service.checkUser(registration).execute().body();
        assertEquals("Register successfully", registered.getMessage());

        LoginCredentials login = new LoginCredentials();
        login.op = "login";
        login.email = "ann@example.org";
        login.password = "secret";
        LoginModal loggedIn = service.checkUser2(login).execute().body();
        assertEquals("loged in", loggedIn.getMessage());
        assertEquals("ann", loggedIn.getUsername());
        assertEquals(String.valueOf(registered.getUser_id()), loggedIn.getUserId());
    }
}
