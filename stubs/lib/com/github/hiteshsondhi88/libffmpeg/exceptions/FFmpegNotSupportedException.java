/*
 * Part of the stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg), whose device binaries can't
 * run on this host: thrown by FFmpeg.loadBinary when no ffmpeg program is found on the PATH.
 */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {

    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
