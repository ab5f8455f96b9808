/*
 * Robolectric tests that use the app through AppDriver, against a local web service, for
 * registration, login, forgotten and changed passwords, Google and Facebook sign-in, and a failing
 * service. Each test types and clicks, then polls until a screen or a text appears, and checks the
 * session values read through SessionManager. The on and shows helpers poll for up to ten seconds.
 * serviceAt swaps RetrofitClient's static retrofit field, so the failing-service test resets it in
 * a finally block.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elrotia.aniruddhamalpani.Activity.ChangePasswordActivity;
import com.elrotia.aniruddhamalpani.Activity.DashboardActivity;
import com.elrotia.aniruddhamalpani.Activity.HelpActivity;
import com.elrotia.aniruddhamalpani.Activity.LoginActivity;
import com.elrotia.aniruddhamalpani.Activity.NewPasswordActivity;
import com.elrotia.aniruddhamalpani.Activity.RegistrationActivity;
import com.elrotia.aniruddhamalpani.Activity.UpdatePasswordActivity;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.Modals.LoginCredentials;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The account jobs (JOBS.md rows 2-5, 7) as a person runs them, against the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own driver and
     * screen stack.
     */
    private final AppDriver driver;

    public AccountJobsTest() throws Exception {
        driver = new AppDriver();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned address is discarded; the call runs once, before any test, only for what it
        // does.
        TestServer.url();
    }

    private boolean on(Class<? extends Activity> screen) throws Exception {
        // Settles in 100 ms steps until the top activity is of this class; false after ten
        // seconds.
        return driver.waitFor(() -> screen.isInstance(driver.top()), 10000);
    }

    private boolean shows(String text) throws Exception {
        // screenText includes a showing dialog, so alert messages match too, as substrings.
        return driver.waitFor(() -> driver.screenText().contains(text), 10000);
    }

    private String session(String key) {
        return new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get(key);
    }

    /** The service's answer to a login with this e-mail and password. */
    private static String loginAnswer(String email, String password) throws Exception {
        LoginCredentials login = new LoginCredentials();
        login.op = "login";
        login.email = email;
        login.password = password;
        // Runs the request synchronously on the test thread and skips the screens, so it checks
        // what the service has stored.
        return RetrofitClient.getClient().create(ApiService.class).loginUser(login).execute().body().getMessage();
    }

    private void fillRegistration(String name, String email, String mobile) throws Exception {
        // Every registration uses the password "secret1", the old password the change-password
        // tests type.
        driver.type("etUsername", name).type("etEmailId", email).type("etMobileNo", mobile)
                .type("etPassword", "secret1").click("btnSignIn");
    }

    @Test
    public void registerTellsBadFieldsAndTakenEmailThenOpensHelpAndTheHub() throws Exception {
        // The launcher screen, then Account, then sign-up.
        driver.launch().click("btnAccount").click("btnSignUp2");
        // The e-mail has no "@", so validation fails and the app shows a dialog and sets an error
        // on the e-mail field.
        fillRegistration("rita", "rita-at-example.org", "5550100201");
        assertTrue(shows("Please insert proper details"));
        assertNotNull(((android.widget.EditText) driver.view("etEmailId")).getError());
        driver.clickText("OK");

        // Only the e-mail is retyped; the name, mobile and password from the first attempt stay in
        // their fields.
        driver.type("etEmailId", "rita@example.org").click("btnSignIn");
        assertTrue(on(HelpActivity.class));
        assertEquals("Your account is successfully created", ShadowToast.getTextOfLatestToast());
        assertEquals("rita@example.org", session("email"));
        driver.click("btnBackImagehelp");
        assertTrue(on(DashboardActivity.class));
        assertTrue(driver.text("tvName").contains("rita"));

        // Registration is opened directly, and the second name and number still collide on the
        // e-mail.
        driver.start(RegistrationActivity.class);
        fillRegistration("rita2", "rita@example.org", "5550100202");
        assertTrue(shows("Email already exists"));
    }

    @Test
    public void loginTellsAWrongPasswordThenOpensTheHub() throws Exception {
        Uploads.register("lou", "pass1");
        driver.launch().click("btnAccount").click("btnLogin");
        driver.type("etEmailId", "lou@example.org").type("etPassword", "wrong").click("btnLogin");
        assertTrue(shows("Invalid user password"));
        // A rejected login clears the password field.
        assertEquals("", driver.text("etPassword"));
        driver.clickText("OK");

        driver.type("etPassword", "pass1").click("btnLogin");
        assertTrue(on(DashboardActivity.class));
        assertTrue(driver.text("tvName").contains("lou"));
        // "0" marks an e-mail login; the social sign-ins below expect "1".
        assertEquals("0", session("social"));
    }

    @Test
    public void forgotPasswordChecksTheOtpAndTheNewPasswordLogsIn() throws Exception {
        Uploads.register("fay", "old1");
        driver.start(LoginActivity.class).click("tvForgotPassword");
        driver.type("etForgotPWD", "nobody@example.org").click("btnSendOTP");
        assertTrue(shows("email not found"));
        driver.type("etForgotPWD", "fay@example.org").click("btnSendOTP");
        assertTrue(on(UpdatePasswordActivity.class));
        driver.clickText("Ok");

        // The code the app expects travels in the intent extra "OTP" of the update screen.
        String otp = driver.top().getIntent().getStringExtra("OTP");
        // Picks a code that surely differs: an OTP of "0000" gets "1111", and any other OTP gets
        // "0000".
        driver.type("etCode", otp.equals("0000") ? "1111" : "0000").click("btnDonePWD");
        assertTrue(shows("Sorry, the code is not correct"));
        driver.clickText("Ok");
        driver.type("etCode", otp).click("btnDonePWD");
        assertTrue(on(NewPasswordActivity.class));
        driver.type("etNewPwd", "new1").type("etConfirmPwd", "new1").click("btncp");
        // Saving the new password returns to login, where the new password must work.
        assertTrue(on(LoginActivity.class));

        driver.type("etEmailId", "fay@example.org").type("etPassword", "new1").click("btnLogin");
        assertTrue(on(DashboardActivity.class));
        assertEquals("fay@example.org", session("email"));
    }

    @Test
    public void changePasswordTellsAWrongOldOneThenStoresTheNewOne() throws Exception {
        Uploads cal = new Uploads("cal");
        driver.launch().click("btnAccount").click("btncp");
        assertTrue(on(ChangePasswordActivity.class));

        driver.type("etOldPwd", "nope").type("etnewPwd", "new2").click("btncp");
        // A wrong old password brings this message and clears the old-password field.
        assertTrue(shows("please try again"));
        assertEquals("", driver.text("etOldPwd"));
        driver.type("etOldPwd", "secret1").type("etnewPwd", "new2").click("btncp");
        assertTrue(on(DashboardActivity.class));
        // The exact success text of the service, checked with the new password and then with the
        // old one.
        assertEquals("loged in", loginAnswer(cal.name + "@example.org", "new2"));
        assertEquals("Invalid user password", loginAnswer(cal.name + "@example.org", "secret1"));
    }

    private void signIn(String button, String confirm, String name, String email) throws Exception {
        driver.start(RegistrationActivity.class).click(button);
        // The sign-in dialog has a name field "text1" and an e-mail field "input", and is
        // confirmed by its button label.
        driver.type("text1", name).type("input", email).clickText(confirm);
        assertTrue(on(DashboardActivity.class));
        assertTrue(driver.text("tvName").contains(name));
        assertEquals("1", session("social"));
        assertEquals(email, session("email"));
        // Social accounts get no change-password button.
        assertEquals(View.GONE, driver.view("btncp").getVisibility());
    }

    @Test
    public void googleSignInOpensTheHubWithTheNameGiven() throws Exception {
        signIn("loginGPlus", "Sign in", "Gail Google", "gail@example.org");
    }

    @Test
    public void facebookSignInOpensTheHubWithTheNameGiven() throws Exception {
        signIn("loginFB", "Log in", "Finn Facebook", "finn@example.org");
    }

    /** Points the app at another service, or back at the stand-in when url is null. */
    private static void serviceAt(String url) {
        // Overwrites the static field by reflection, so the activities' later getClient calls use
        // this base URL.
        ReflectionHelpers.setStaticField(RetrofitClient.class, "retrofit", url == null ? null
                : new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build());
    }

    @Test
    public void anErrorStatusOrNoServiceIsToldAndLeavesNoSpinner() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // Status 500 with length -1, which tells HttpServer to send no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        Uploads eve = new Uploads("eve");
        try {
            // Retrofit requires a base URL that ends with "/".
            serviceAt("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
            driver.start(ChangePasswordActivity.class).type("etOldPwd", "secret1").type("etnewPwd", "new3").click("btncp");
            assertTrue(shows("Please try again after some time."));
            driver.start(NewPasswordActivity.class).type("etNewPwd", "new3").type("etConfirmPwd", "new3").click("btncp");
            assertTrue(shows("Please try again after some time."));
            driver.start(RegistrationActivity.class);
            fillRegistration("eve2", "eve2@example.org", "5550100299");
            assertTrue(shows("Please try again after some time."));
            // The Google sign-in against the failing service must leave no dialog, spinner
            // included, after a second.
            driver.clickText("OK").click("loginGPlus").type("text1", "Eve").type("input", "eve3@example.org").clickText("Sign in");
            driver.settle(1000);
            assertNull(driver.dialog());
            // After logout against the failing service, the test expects the session to keep eve's
            // e-mail.
            driver.launch().click("btnAccount").click("btnLogout").settle(1000);
            assertEquals(eve.name + "@example.org", session("email"));

            // With the server stopped there is no service at all, and the same message is still
            // expected.
            failing.stop(0);
            driver.start(ChangePasswordActivity.class).type("etOldPwd", "secret1").type("etnewPwd", "new3").click("btncp");
            assertTrue(shows("Please try again after some time."));
        } finally {
            // Restores the client so later tests are not pointed at the dead port.
            serviceAt(null);
            failing.stop(0);
        }
    }
}
