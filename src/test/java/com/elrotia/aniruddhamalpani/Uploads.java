package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;

import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.Modals.CreateFileModal;
import com.elrotia.aniruddhamalpani.Modals.DeleteAllCredentials;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.Modals.RegistrationCredentials;
import com.elrotia.aniruddhamalpani.Modals.RegistrationModal;
import com.elrotia.aniruddhamalpani.models.AllPictures;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

/**
 * A user of the stand-in web service with files uploaded as the app uploads them (op createFile with the
 * photo and the talking video that the phone made), and the app's session logged in as that user with
 * the coach marks already seen.
 */
final class Uploads {
    final ApiService service;
    final int userId;
    final String name;

    Uploads(String name) throws Exception {
        this.name = name + System.nanoTime();
        userId = register(this.name, "secret1");
        service = RetrofitClient.getClient().create(ApiService.class);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.createLoginSession(this.name, this.name + "@example.org", userId, 0);
        session.editIntroShownDashboard(false);
        session.editIntroShownTalkingPhoto(false);
        session.editIntroShownTalkingPhoto2(false);
    }

    /** Registers an account, e-mail name@example.org, as the sign-up screen does; answers its user id. */
    static int register(String name, String password) throws Exception {
        TestServer.url();
        RegistrationCredentials registration = new RegistrationCredentials();
        registration.op = "registration";
        registration.email = name + "@example.org";
        registration.username = name;
        registration.password = password;
        registration.mobile = String.valueOf(System.nanoTime());
        RegistrationModal registered = RetrofitClient.getClient().create(ApiService.class).checkUser(registration).execute().body();
        assertEquals("Register successfully", registered.getMessage());
        return registered.getUser_id();
    }

    /** Uploads a photo of this colour with its one-second talking video, named as the app names files. */
    CreateFileModal upload(String fileName, String colour) throws Exception {
        return upload(fileName, colour, true);
    }

    /** The same, or without a voice: the photo alone (createFile2), as the app sends one that has no recording. */
    CreateFileModal upload(String fileName, String colour, boolean voice) throws Exception {
        File dir = Files.createTempDirectory("upload").toFile();
        File image = new File(dir, "photo.jpg");
        File video = new File(dir, "video.mp4");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=" + colour + ":s=320x240", "-frames:v", "1", image.getPath());
        if (!voice) {
            return service.createFile2("createFile", fileName + "@20240101120000", String.valueOf(userId), "",
                    part("createfile", image, "image/jpeg")).execute().body();
        }
        run("ffmpeg", "-y", "-loop", "1", "-framerate", "5", "-i", image.getPath(), "-f", "lavfi", "-i", "sine=duration=1",
                "-shortest", "-c:a", "aac", "-pix_fmt", "yuv420p", "-c:v", "libx264", video.getPath());
        // DashboardActivity.createFile2 sends the photo and the video (through createFileWithoutAudio), no voice part.
        return service.createFileWithoutAudio("createFile", fileName + "@20240101120000", String.valueOf(userId),
                part("createfile", image, "image/jpeg"), part("video", video, "video/mp4")).execute().body();
    }

    List<FilePicture> files() {
        return files(userId);
    }

    /** Deletes all the user's files at the service (op multifiledelete), as another phone would. */
    void deleteAll() throws IOException {
        DeleteAllCredentials request = new DeleteAllCredentials();
        request.op = "multifiledelete";
        request.userid = String.valueOf(userId);
        service.deleteAll(request).execute();
    }

    /** The user's files as the service lists them (op allFiles); a condition of AppDriver.waitFor may ask. */
    static List<FilePicture> files(int userId) {
        AllPictures request = new AllPictures();
        request.op = "allFiles";
        request.userid = String.valueOf(userId);
        try {
            List<FilePicture> files = RetrofitClient.getClient().create(ApiService.class).getallPicture(request).execute().body().getFiles();
            return files != null ? files : new ArrayList<>();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static MultipartBody.Part part(String name, File file, String type) {
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse(type), file));
    }

    /** What ffprobe tells of these entries of the file: a line a stream, the values parted by commas. */
    static String probe(File file, String entries) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", file.getPath());
    }

    /** Runs Debian's ffmpeg or ffprobe and answers what it printed. */
    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(Arrays.asList(command)).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ":\n" + output);
        }
        return output;
    }
}
