/*
 * Part of the stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg), whose device binaries can't
 * run on this host: told on the main thread once the ffmpeg program is ready, or, on a phone, that its
 * binary could not be made ready (here a missing program throws FFmpegNotSupportedException instead).
 */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {

    public void onSuccess() {
    }

    public void onFailure() {
    }
}
