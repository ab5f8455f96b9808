package com.elrotia.aniruddhamalpani;

import android.content.Intent;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start for a person, not a test: it asserts nothing. Run it with
 * {@code mvn -q test -Dtest=AppStart -Dsteps="..."} (see README.md). It starts the stand-in web service
 * (stubs/server) unless -Dapp.baseUrl names one, launches the manifest's launcher activity (or -Dactivity),
 * plays the steps, follows the activities that a step starts, and after each step prints the screen's
 * texts and writes a PNG of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private AppDriver driver;
    private int shot;
    private CharSequence lastToast;

    @Test
    public void start() throws Exception {
        if (System.getProperty("app.baseUrl") == null) {
            System.setProperty("app.baseUrl", server.StubServer.start(0, new File("target/start-server")).baseUrl());
        }
        System.out.println("web service: " + System.getProperty("app.baseUrl"));
        driver = new AppDriver();
        // -Dpictures=<file>,<file>,... are the pictures in the phone's media store, which the gallery shows.
        String pictures = System.getProperty("pictures", "");
        if (!pictures.isEmpty()) {
            AppDriver.pictures(Arrays.stream(pictures.split(",")).map(File::new).toArray(File[]::new));
        }
        String activity = System.getProperty("activity", "");
        if (activity.isEmpty()) {
            driver.launch();
        } else {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
            // -Dextras="name=value;..." hands the started activity string extras (e.g. "image path").
            for (String extra : System.getProperty("extras", "").split(";")) {
                if (extra.indexOf('=') > 0) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            driver.start(intent);
        }
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            try {
                driver.play(step);
            } catch (RuntimeException e) {
                System.out.println("!! " + e);
            }
            show(step);
        }
    }

    /** Prints what a person would read and writes the screen as a PNG. */
    private void show(String step) throws Exception {
        System.out.println("== after [" + step + "] on " + driver.top().getClass().getSimpleName());
        System.out.println("  " + driver.screenText());
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   [toast] " + toast);
            lastToast = toast;
        }
        File png = new File("target/start", String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]+", "_")));
        driver.screenshot(png);
        System.out.println("   screen: " + png);
    }
}
