package com.elrotia.aniruddhamalpani;

import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.Modals.CreateFileModal;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.Modals.RegistrationCredentials;
import com.elrotia.aniruddhamalpani.models.AllPictures;

import java.io.File;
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
 * A user of the stand-in web service with files uploaded as the app uploads them (op createFile with an
 * image and a voice; the service makes the video), and the app's session logged in as that user with
 * the coach marks already seen.
 */
final class Uploads {
    final ApiService service;
    final int userId;
    final String name;

    Uploads(String name) throws Exception {
        TestServer.url();
        service = RetrofitClient.getClient().create(ApiService.class);
        this.name = name + System.nanoTime();
        RegistrationCredentials registration = new RegistrationCredentials();
        registration.op = "registration";
        registration.email = this.name + "@example.org";
        registration.username = this.name;
        registration.password = "secret1";
        registration.mobile = String.valueOf(System.nanoTime());
        userId = service.checkUser(registration).execute().body().getUser_id();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.createLoginSession(this.name, registration.email, userId, 0);
        session.editIntroShownDashboard(false);
        session.editIntroShownTalkingPhoto2(false);
    }

    /** Uploads a photo of this colour with a one-second voice, named as the app names files. */
    CreateFileModal upload(String fileName, String colour) throws Exception {
        File dir = Files.createTempDirectory("upload").toFile();
        File image = new File(dir, "photo.jpg");
        File audio = new File(dir, "voice.wav");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=" + colour + ":s=320x240", "-frames:v", "1", image.getPath());
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=duration=1", audio.getPath());
        return service.createFile("createFile", fileName + "@20240101120000", String.valueOf(userId), "",
                part("createfile", image, "image/jpeg"), part("audio", audio, "audio/wav"), null).execute().body();
    }

    List<FilePicture> files() throws Exception {
        AllPictures request = new AllPictures();
        request.op = "allFiles";
        request.userid = String.valueOf(userId);
        List<FilePicture> files = service.getallPicture(request).execute().body().getFiles();
        return files != null ? files : new ArrayList<>();
    }

    private static MultipartBody.Part part(String name, File file, String type) {
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse(type), file));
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
