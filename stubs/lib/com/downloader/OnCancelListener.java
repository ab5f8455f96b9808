/*
 * Stand-in for PRDownloader's listener (com.downloader), which no package registry serves; see PRDownloader.
 */
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
