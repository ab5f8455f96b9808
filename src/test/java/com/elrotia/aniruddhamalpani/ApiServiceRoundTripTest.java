package com.elrotia.aniruddhamalpani;

import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.Modals.LoginCredentials;
import com.elrotia.aniruddhamalpani.Modals.LoginModal;
import com.elrotia.aniruddhamalpani.Modals.RegistrationCredentials;
import com.elrotia.aniruddhamalpani.Modals.RegistrationModal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import server.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Drives ApiService through RetrofitClient against the web service stand-in, started in-process.
 */
public class ApiServiceRoundTripTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        File target = new File("target");
        target.mkdirs();
        server = StubServer.start(0, Files.createTempDirectory(target.toPath(), "stub-server").toFile());
        // RetrofitClient reads its base URL once, when it is first used.
        System.setProperty("app.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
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
