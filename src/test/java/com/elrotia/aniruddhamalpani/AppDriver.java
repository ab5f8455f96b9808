package com.elrotia.aniruddhamalpani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Uses the app as a person does, under Robolectric: starts an activity, types into views and clicks them
 * by id name or label, answers camera and gallery requests with an image file, follows the app's own
 * activities that a step starts (delivering their results), and waits for background work to come back
 * to the main thread. The start class and the job tests share it.
 */
class AppDriver {

    private final Deque<Screen> screens = new ArrayDeque<>();
    /** Requests that left the app (share, market, camera when no image was given), newest last. */
    final List<Intent> outside = new ArrayList<>();
    /** The video and prepared-listener each VideoView was last prepared for. */
    private final Map<VideoView, String> preparedVideos = new WeakHashMap<>();
    private File image;

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    AppDriver() throws Exception {
        // FileProvider caches its roots statically, under the storage folder of the first test that used it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowAudioRecord.setSource(new Microphone());
        // The speaker: every sound or video plays for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The microphone: a 440 Hz tone as 16-bit mono 44100 Hz PCM, delivered at the pace of real time. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private long sample;

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
            for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 44100.0));
                data[i] = (byte) value;
                data[i + 1] = (byte) (value >> 8);
            }
            try {
                Thread.sleep(size * 1000L / (44100 * 2));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    }

    /** A photo file in the app's files folder: red on the left half, blue on the right. */
    static File photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The phone's media store holds these pictures, the first given as the newest, each in the album named
     * after its folder (the gallery reads path, album id and album name).
     */
    static void pictures(File... files) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    return null;
                }
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
                for (File file : files) {
                    File folder = file.getAbsoluteFile().getParentFile();
                    cursor.addRow(new Object[]{file.getAbsolutePath(), folder.getPath(), folder.getName()});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Starts the manifest's launcher activity. */
    AppDriver launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    AppDriver start(Class<? extends Activity> activity) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    AppDriver start(Intent intent) throws Exception {
        open(intent, -1);
        settle(300);
        return this;
    }

    Activity top() {
        return screens.peek().controller.get();
    }

    /** Plays one step of the start class's language: click:, touch:, type:, drag:, image:, back, wait:. */
    void play(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                if (arg.startsWith("text=")) {
                    clickText(arg.substring(5));
                } else {
                    click(arg);
                }
                break;
            case "type":
                int eq = arg.indexOf('=');
                type(arg.substring(0, eq), arg.substring(eq + 1));
                break;
            case "image":
                answerImagesWith(new File(arg));
                break;
            case "drag":
                String[] xy = arg.substring(arg.indexOf('=') + 1).split(",");
                float[] points = new float[xy.length];
                for (int i = 0; i < xy.length; i++) {
                    points[i] = Float.parseFloat(xy[i]);
                }
                drag(arg.substring(0, arg.indexOf('=')), points);
                break;
            case "touch":
                touch(arg);
                break;
            case "back":
                back();
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Clicks the view with this id name; "name#n" clicks the n-th (from 0) of the views with it, e.g. list rows. */
    AppDriver click(String idName) throws Exception {
        int hash = idName.indexOf('#');
        View view = hash < 0 ? required(idName) : views(idName.substring(0, hash)).get(Integer.parseInt(idName.substring(hash + 1)));
        return tap(view, idName);
    }

    /** The view with this id name; a step on a view that the screen lacks stops and names both. */
    private View required(String idName) {
        View view = view(idName);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    /** The visible views with this id name, in layout order. */
    List<View> views(String idName) {
        List<View> found = new ArrayList<>();
        collectById(root(), view(idName) == null ? 0 : view(idName).getId(), found);
        return found;
    }

    private static void collectById(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectById(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** A tap reaches the nearest clickable view around the one touched (e.g. a list row around its label). */
    private AppDriver tap(View touched, String name) throws Exception {
        View view = touched;
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (reachable(touched, view, name)) {
            view.performClick();
        }
        settle(300);
        return this;
    }

    /** Whether a finger on the touched view reaches the target: shown, enabled, not behind a dialog; else prints why not. */
    private boolean reachable(View touched, View target, String name) {
        Dialog dialog = dialog();
        String why = !touched.isShown() ? "is not shown" : !target.isEnabled() ? "is not enabled"
                : dialog != null && touched.getRootView() != dialog.getWindow().getDecorView() ? "is behind a dialog" : null;
        if (why != null) {
            System.out.println("!! " + name + " " + why);
        }
        return why == null;
    }

    /** Touches a view in its middle (down and up), for views that answer touches rather than clicks. */
    AppDriver touch(String idName) throws Exception {
        View view = required(idName);
        return drag(idName, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    AppDriver clickText(String label) throws Exception {
        View view = byText(root(), label);
        if (view == null) {
            throw new IllegalStateException("no view labelled " + label);
        }
        return tap(view, label);
    }

    AppDriver type(String idName, String text) throws Exception {
        View view = required(idName);
        if (reachable(view, view, idName)) {
            ((TextView) view).setText(text);
        }
        settle(100);
        return this;
    }

    /** A finger goes down on the view at the first point (x, y in its pixels), moves through the others, lifts at the last. */
    AppDriver drag(String idName, float... points) throws Exception {
        View view = required(idName);
        if (!reachable(view, view, idName)) {
            return this;
        }
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            touch(view, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        touch(view, time, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
        settle(100);
        return this;
    }

    /** drag, through points in the pixels of a width x height picture that the view shows fitted and centred. */
    AppDriver dragOnPicture(String idName, int width, int height, float... points) throws Exception {
        View view = view(idName);
        float scale = Math.min(view.getWidth() / (float) width, view.getHeight() / (float) height);
        float[] onView = new float[points.length];
        for (int i = 0; i < points.length; i += 2) {
            onView[i] = (view.getWidth() - width * scale) / 2 + points[i] * scale;
            onView[i + 1] = (view.getHeight() - height * scale) / 2 + points[i + 1] * scale;
        }
        return drag(idName, onView);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    AppDriver back() throws Exception {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle(300);
        return this;
    }

    /** The home key: the top screen pauses, saves its state and stops, with nothing run meanwhile. */
    AppDriver home() {
        screens.peek().controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        return this;
    }

    /** Back to the app from the home screen. */
    AppDriver reopen() throws Exception {
        screens.peek().controller.restart().start().resume().visible();
        return settle(300);
    }

    /** The next camera or gallery request is answered with this image. */
    AppDriver answerImagesWith(File file) {
        image = file;
        return this;
    }

    /** Lets background work (network, ffmpeg, timers) finish and its results reach the main thread. */
    AppDriver settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            prepareVideos(top().getWindow().getDecorView());
            follow();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Settles until the condition holds or the time is up; answers whether it holds. */
    boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle(100);
        }
        return true;
    }

    /** The device's video engine: a VideoView that is given a video gets it prepared, as on a phone. */
    private void prepareVideos(View view) throws Exception {
        if (view instanceof VideoView) {
            ShadowVideoView shadow = shadowOf((VideoView) view);
            String video = shadow.getVideoPath() != null ? shadow.getVideoPath() : shadow.getVideoURIString();
            MediaPlayer.OnPreparedListener listener = shadow.getOnPreparedListener();
            if (video != null && listener != null && !(video + listener).equals(preparedVideos.get(view))) {
                preparedVideos.put((VideoView) view, video + listener);
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(video);
                player.prepare();
                listener.onPrepared(player);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                prepareVideos(((ViewGroup) view).getChildAt(i));
            }
        }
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
                outside.add(intent);
                System.out.println("-> outside the app: " + intent + " " + intent.getExtras());
            }
        }
        boolean popped = false;
        while (screens.size() > 1 && top().isFinishing()) {
            popped = true;
            Screen done = screens.pop();
            Activity finished = done.controller.get();
            done.controller.pause();
            Screen below = screens.peek();
            if (done.requestCode >= 0) {
                // The result goes to the caller, under the finishing screens that forwarded it.
                Screen caller = screens.stream().filter(s -> !s.controller.get().isFinishing()).findFirst().orElse(below);
                shadowOf(caller.controller.get()).receiveResult(done.intent,
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            below.controller.restart().start().resume().visible();
            done.controller.stop().destroy();
        }
        if (popped) {
            // The screen that comes back may start another at once (from its result).
            follow();
        }
    }

    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        Intent request = intent;
        ComponentName caller = null;
        if (!screens.isEmpty()) {
            Screen from = screens.peek();
            caller = top().getComponentName();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
                // The new screen answers the request of the screen that starts it, in its place.
                request = from.intent;
                requestCode = from.requestCode;
                caller = top().getCallingActivity();
                from.requestCode = -1;
            }
            from.controller.pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (requestCode >= 0) {
            shadowOf(controller.get()).setCallingActivity(caller);
        }
        screens.push(new Screen(controller.setup(), request, requestCode));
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
        Intent inner = Intent.ACTION_CHOOSER.equals(request.getAction())
                ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        Uri output = inner.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = top().getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(image.toPath()));
            }
        } else {
            data.setData(Uri.fromFile(image));
        }
        System.out.println("-> answered " + inner.getAction() + " with " + image);
        image = null;
        shadow.receiveResult(request, Activity.RESULT_OK, data);
    }

    /** The newest showing dialog of the top screen, if any. */
    Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && owner == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The view with this id name (the app's, else android's), in the showing dialog first. */
    View view(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        View view = root().findViewById(id);
        return view != null ? view : activity.getWindow().getDecorView().findViewById(id);
    }

    String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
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

    /** The visible texts of the screen and of a showing dialog, each as "id=text" where it has an id. */
    String screenText() {
        StringBuilder texts = new StringBuilder();
        collect(top().getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) {
            texts.append("\n   [dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" |").append(idName(view)).append(((TextView) view).getText());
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
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + "=" : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Writes the screen, with a showing dialog on top, as a PNG (native graphics draw real widgets). */
    void screenshot(File png) throws Exception {
        View decor = top().getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(110, 0, 0, 0));
            canvas.translate((width - top.getWidth()) / 2f, Math.max(0, height - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
