/*
 * Part of the stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg), whose device binaries can't
 * run on this host: told on the main thread when a command starts, of each line ffmpeg prints, of its
 * whole output on success (exit code 0) or failure, and when it has finished.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {

    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
