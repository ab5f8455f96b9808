/*
 * Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg): the served package ships Android device
 * binaries that can't run on this host, so this hands the same argument arrays to the ffmpeg program found
 * on the PATH (Debian's /usr/bin/ffmpeg), one command at a time on a background thread, and reports to the
 * handlers on the main thread. Only the members the app calls.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String binary;
    private boolean running;

    private FFmpeg() {
    }

    /**
     * The context is ignored here, whereas FFmpegAndroid keeps it to locate the binary it copies
     * into the app's files directory.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        String path = System.getenv("PATH");
        binary = null;
        for (String dir : (path == null ? "" : path).split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (!dir.isEmpty() && file.isFile() && file.canExecute()) {
                binary = file.getAbsolutePath();
                break;
            }
        }
        if (binary == null) {
            throw new FFmpegNotSupportedException("no ffmpeg program on the PATH");
        }
        // Only onSuccess is posted, whereas FFmpegAndroid's loader also calls the handler's
        // onStart and onFinish, and its onFailure when copying the binary fails.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess();
            }
        });
    }

    public void execute(String[] cmd, final ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        synchronized (this) {
            if (running) {
                throw new FFmpegCommandAlreadyRunningException("an ffmpeg command is already running");
            }
            running = true;
        }
        final List<String> command = new ArrayList<>();
        command.add(binary != null ? binary : "ffmpeg");
        command.addAll(Arrays.asList(cmd));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                boolean success = false;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true)
                            .redirectInput(new File("/dev/null")).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String progress = line;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(progress);
                            }
                        });
                    }
                    success = process.waitFor() == 0;
                } catch (IOException | InterruptedException e) {
                    output.append(e.toString());
                }
                final boolean succeeded = success;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FFmpeg.this) {
                            running = false;
                        }
                        if (succeeded) {
                            handler.onSuccess(output.toString());
                        } else {
                            handler.onFailure(output.toString());
                        }
                        handler.onFinish();
                    }
                });
            }
        }, "FFmpeg").start();
    }
}
