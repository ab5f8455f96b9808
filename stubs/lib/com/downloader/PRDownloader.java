/*
 * Stand-in for PRDownloader (com.downloader), which no package registry serves: downloads a URL over HTTP
 * to dirPath/fileName on a background thread and reports start, progress, completion and errors on the
 * main thread. Only the members the app calls.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class PRDownloader {

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    public static class DownloadRequest {
        private final String url;
        private final File file;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private OnStartOrResumeListener onStartOrResumeListener;
        private OnProgressListener onProgressListener;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.file = new File(dirPath, fileName);
        }

        public DownloadRequest build() {
            return this;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStartOrResumeListener = listener;
            return this;
        }

        // The app never pauses or cancels a download, so these two listeners are never called.
        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            onProgressListener = listener;
            return this;
        }

        /**
         * Returns nothing in this stub, whereas PRDownloader's start returns the int id of the
         * download it queues.
         */
        public void start(final OnDownloadListener listener) {
            new Thread(() -> {
                try {
                    download();
                    mainHandler.post(listener::onDownloadComplete);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    mainHandler.post(() -> listener.onError(new Error()));
                }
            }, "PRDownloader").start();
        }

        private void download() throws IOException {
            mainHandler.post(() -> {
                if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
            });
            URLConnection connection = new URL(url).openConnection();
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() >= 400) {
                throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + url);
            }
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    mainHandler.post(() -> {
                        // Each Progress posted here is empty, whereas PRDownloader's Progress
                        // carries the bytes written so far and the total size.
                        if (onProgressListener != null) onProgressListener.onProgress(new Progress());
                    });
                }
            }
        }
    }
}
