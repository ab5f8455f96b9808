/*
 * Stand-in for the autoplay-videos library (com.allattentionhere.autoplayvideos), which no package
 * registry serves: a row holding an AAH_VideoImage, whose image it shows and whose video it plays,
 * pauses, mutes and loops (android.widget.VideoView).
 */
package com.allattentionhere.autoplayvideos;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.VideoView;

public class AAH_CustomViewHolder extends RecyclerView.ViewHolder {

    private final AAH_VideoImage videoImage;
    private String imageUrl, videoUrl;
    private boolean looping, paused, muted;
    /** active: playback wanted; preparing: the video is opening; prepared: it can start at once. */
    private boolean active, preparing, prepared;
    private MediaPlayer player;

    public AAH_CustomViewHolder(View itemView) {
        super(itemView);
        videoImage = findVideoImage(itemView);
    }

    private static AAH_VideoImage findVideoImage(View view) {
        if (view instanceof AAH_VideoImage) {
            return (AAH_VideoImage) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AAH_VideoImage found = findVideoImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        if (this.videoUrl != null && !this.videoUrl.equals(videoUrl)) {
            stopVideo();
        }
        this.videoUrl = videoUrl;
    }

    String getVideoUrl() {
        return videoUrl;
    }

    public ImageView getAAH_ImageView() {
        return videoImage.getImageView();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    boolean isPaused() {
        return paused;
    }

    boolean isActive() {
        return active;
    }

    public boolean isPlaying() {
        return videoImage.getVideoView().isPlaying();
    }

    public void playVideo() {
        final VideoView videoView = videoImage.getVideoView();
        active = true;
        if (prepared) {
            videoView.start();
            videoStarted();
        } else if (!preparing && videoUrl != null) {
            preparing = true;
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player = mp;
                    preparing = false;
                    prepared = true;
                    mp.setLooping(looping);
                    setVolume(muted ? 0f : 1f);
                    if (active) {
                        videoView.start();
                        videoStarted();
                    }
                }
            });
            ViewParent parent = itemView.getParent();
            videoView.setVideoPath(parent instanceof AAH_CustomRecyclerView
                    ? ((AAH_CustomRecyclerView) parent).source(videoUrl) : videoUrl);
        }
    }

    public void pauseVideo() {
        active = false;
        videoImage.getVideoView().pause();
    }

    /** Releases the video and shows the image again (the row was recycled or got another video). */
    void stopVideo() {
        active = false;
        preparing = false;
        prepared = false;
        player = null;
        videoImage.getVideoView().stopPlayback();
        videoImage.getImageView().setVisibility(View.VISIBLE);
    }

    /** Called when playback starts or resumes; the image gives way to the video. */
    public void videoStarted() {
        videoImage.getImageView().setVisibility(View.GONE);
    }

    public void muteVideo() {
        muted = true;
        setVolume(0f);
    }

    public void unmuteVideo() {
        muted = false;
        setVolume(1f);
    }

    private void setVolume(float volume) {
        try {
            if (player != null) {
                player.setVolume(volume, volume);
            }
        } catch (IllegalStateException e) {
            // the VideoView released this player (its surface went away); the next prepare applies it
        }
    }
}
