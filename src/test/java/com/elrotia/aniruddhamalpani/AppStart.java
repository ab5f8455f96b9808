package com.elrotia.aniruddhamalpani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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

    private final Deque<Screen> screens = new ArrayDeque<>();
    private File image;
    private int shot;
    private CharSequence lastToast;

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    @Test
    public void start() throws Exception {
        if (System.getProperty("app.baseUrl") == null) {
            File data = new File("target/start-server");
            System.setProperty("app.baseUrl", server.StubServer.start(0, data).baseUrl());
        }
        System.out.println("web service: " + System.getProperty("app.baseUrl"));
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);

        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        open(intent, -1);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (!step.isEmpty()) {
                play(step);
                show(step);
            }
        }
    }

    private void play(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                View view = arg.startsWith("text=") ? byText(root(), arg.substring(5)) : byId(arg);
                if (view == null) {
                    System.out.println("!! no view " + arg);
                } else {
                    view.performClick();
                }
                break;
            case "type":
                int eq = arg.indexOf('=');
                EditText edit = (EditText) byId(arg.substring(0, eq));
                edit.setText(arg.substring(eq + 1));
                break;
            case "image":
                image = new File(arg);
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            default:
                System.out.println("!! unknown step " + step);
        }
        settle(700);
    }

    /** Lets background work (network, ffmpeg, timers) finish and its results reach the main thread. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private Activity top() {
        return screens.peek().controller.get();
    }

    /** Opens the app's own activities that were started, answers image requests, and closes finished screens. */
    private void follow() throws Exception {
        ShadowActivity shadow = shadowOf(top());
        ShadowActivity.IntentForResult started;
        while ((started = shadow.getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(top().getPackageName())) {
                open(intent, started.requestCode);
                shadow = shadowOf(top());
            } else if (image != null && isImageRequest(intent)) {
                answer(shadow, intent);
            } else {
                System.out.println("-> outside the app: " + intent + " " + intent.getExtras());
            }
        }
        while (screens.size() > 1 && top().isFinishing()) {
            Screen done = screens.pop();
            Activity finished = done.controller.get();
            done.controller.pause();
            Screen below = screens.peek();
            if (done.requestCode >= 0) {
                shadowOf(below.controller.get()).receiveResult(done.intent,
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            below.controller.restart().start().resume().visible();
            done.controller.stop().destroy();
        }
    }

    private void open(Intent intent, int requestCode) {
        if (!screens.isEmpty()) {
            screens.peek().controller.pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
            System.out.println("== screen " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isImageRequest(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        String action = intent.getAction();
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || Intent.ACTION_PICK.equals(action)
                || Intent.ACTION_GET_CONTENT.equals(action);
    }

    /** Plays the camera or the gallery: the given image file becomes the photo taken or picked. */
    private void answer(ShadowActivity shadow, Intent request) throws Exception {
        Intent data = new Intent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = top().getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(image.toPath()));
            }
        } else {
            data.setData(Uri.fromFile(image));
        }
        System.out.println("-> answered " + request.getAction() + " with " + image);
        image = null;
        shadow.receiveResult(request, Activity.RESULT_OK, data);
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private View byId(String name) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(name, "id", "android");
        }
        View view = root().findViewById(id);
        return view != null ? view : activity.getWindow().getDecorView().findViewById(id);
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints what a person would read and writes the screen, with a showing dialog on top, as a PNG. */
    private void show(String step) throws Exception {
        Activity activity = top();
        System.out.println("== after [" + step + "] on " + activity.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) {
            texts.append("\n   [dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("   " + texts);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   [toast] " + toast);
            lastToast = toast;
        }
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialogShown) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(110, 0, 0, 0));
            canvas.translate((width - top.getWidth()) / 2f, Math.max(0, height - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]+", "_")));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + png);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() > 0 ? idName(view) : "";
            texts.append(" |").append(id).append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId()) + "=";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
