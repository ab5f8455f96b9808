/*
 * Stand-in for PRDownloader's Progress (com.downloader), which no package registry serves: handed to
 * OnProgressListener.onProgress after each block written (the app reads none of its fields).
 */
package com.downloader;

public class Progress {
}
