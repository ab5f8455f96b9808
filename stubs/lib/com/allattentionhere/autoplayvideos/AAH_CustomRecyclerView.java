/*
 * Stand-in for the autoplay-videos library (com.allattentionhere.autoplayvideos), which no package
 * registry serves: a RecyclerView that plays the videos of its AAH_CustomViewHolder rows while enough
 * of a row is visible and pauses the others; it can keep downloaded copies of the videos.
 */
package com.allattentionhere.autoplayvideos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AAH_CustomRecyclerView extends RecyclerView {

    private Activity activity;
    private boolean playOnlyFirstVideo, checkForMp4, downloadVideos;
    private String downloadPath;
    private int visiblePercent = 100;
    private final Set<String> downloading = new HashSet<>();

    public AAH_CustomRecyclerView(Context context) {
        super(context);
    }

    public AAH_CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPlayOnlyFirstVideo(boolean playOnlyFirstVideo) {
        this.playOnlyFirstVideo = playOnlyFirstVideo;
    }

    /** When set, only video URLs ending in ".mp4" are played. */
    public void setCheckForMp4(boolean checkForMp4) {
        this.checkForMp4 = checkForMp4;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setDownloadVideos(boolean downloadVideos) {
        this.downloadVideos = downloadVideos;
    }

    /** How much of a row, in percent, must show for its video to play. */
    public void setVisiblePercent(int visiblePercent) {
        this.visiblePercent = visiblePercent;
    }

    public void preDownload(List<String> urls) {
        download(urls);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            playAvailableVideos();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        playAvailableVideos();
    }

    private void playAvailableVideos() {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        boolean free = true;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder viewHolder = getChildViewHolder(getChildAt(i));
            if (!(viewHolder instanceof AAH_CustomViewHolder)) {
                continue;
            }
            AAH_CustomViewHolder holder = (AAH_CustomViewHolder) viewHolder;
            String url = holder.getVideoUrl();
            if (free && url != null && (!checkForMp4 || url.toLowerCase().endsWith(".mp4"))
                    && visiblePercentOf(holder.itemView) >= visiblePercent) {
                free = !playOnlyFirstVideo;
                if (!holder.isActive() && !holder.isPaused()) {
                    holder.playVideo();
                }
            } else if (holder.isActive()) {
                holder.pauseVideo();
            }
        }
    }

    private static int visiblePercentOf(View view) {
        Rect rect = new Rect();
        if (view.getHeight() == 0 || !view.getLocalVisibleRect(rect)) {
            return 0;
        }
        return rect.height() * 100 / view.getHeight();
    }

    /** The downloaded copy of a video when there is one, else its URL (fetched now when downloading is on). */
    String source(String url) {
        if (downloadPath == null) {
            return url;
        }
        File local = localFile(url);
        if (local.exists()) {
            return local.getPath();
        }
        download(Collections.singletonList(url));
        return url;
    }

    private File localFile(String url) {
        return new File(downloadPath, Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1));
    }

    private void download(List<String> urls) {
        if (!downloadVideos || downloadPath == null) {
            return;
        }
        final List<String> todo = new ArrayList<>();
        synchronized (downloading) {
            for (String url : urls) {
                if (!localFile(url).exists() && downloading.add(url)) {
                    todo.add(url);
                }
            }
        }
        if (todo.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : todo) {
                    File target = localFile(url);
                    File part = new File(target.getPath() + ".part");
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            connection.disconnect();
                        }
                        part.renameTo(target);
                    } catch (IOException e) {
                        part.delete();
                        Log.w("AAH_CustomRecyclerView", "download failed: " + url, e);
                    } finally {
                        synchronized (downloading) {
                            downloading.remove(url);
                        }
                    }
                }
            }
        }).start();
    }
}
