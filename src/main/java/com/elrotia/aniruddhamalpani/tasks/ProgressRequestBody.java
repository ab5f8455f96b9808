/*
 * Streams the file into OkHttp's sink in 2048-byte chunks. Each callback is posted to a
 * main-looper Handler, so listeners run later on the UI thread instead of inside the upload loop.
 */
package com.elrotia.aniruddhamalpani.tasks;

import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body that sends a file and reports, on the main thread, the start, each new percentage
 * sent, the end, or an error.
 */
public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();

        void uploadStart();
    }

    private static final int BUFFER_SIZE = 2048;

    private final File file;
    private final UploadCallbacks listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        String name = file.getName();
        // Uses the text after the last dot, lowercased. With no dot, lastIndexOf is -1 and the
        // whole name is looked up. An unknown extension falls back to application/octet-stream.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long sent = 0;
        // Starting at -1 makes the first chunk always report.
        int reported = -1;
        handler.post(() -> listener.uploadStart());
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                sent += read;
                // For a 5000-byte file, chunks end at 2048, 4096 and 5000 bytes, which report 40,
                // 81 and 100.
                final int percentage = (int) (100 * sent / total);
                if (percentage != reported) {
                    reported = percentage;
                    handler.post(() -> listener.onProgressUpdate(percentage));
                }
            }
        } catch (IOException e) {
            handler.post(() -> listener.onError());
            // The error is rethrown so OkHttp sees the failure, and onFinish is not posted after
            // it.
            throw e;
        }
        handler.post(() -> listener.onFinish());
    }
}
