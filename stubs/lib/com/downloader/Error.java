/*
 * Stand-in for PRDownloader's Error (com.downloader), which no package registry serves: handed to
 * OnDownloadListener.onError when a download fails (no connection, an HTTP error status, a write error).
 */
package com.downloader;

public class Error {
}
