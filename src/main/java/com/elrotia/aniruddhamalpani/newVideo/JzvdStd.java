/*
 * Builds a small player from three stacked children: a VideoView, a thumbnail over it and a
 * centred play button above both. The play button hides the thumbnail and itself and starts
 * playback. Pausing, whether by a tap or through the static hook, brings the button back. One
 * static field records the last player started, so a single call from outside can pause it.
 */
package com.elrotia.aniruddhamalpani.newVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.elrotia.aniruddhamalpani.R;

/**
 * The app's video view: shows thumbImageView and a play control until the video set by setUp
 * is played. A tap on the playing video pauses it; goOnPlayOnPause pauses the one playing.
 */
public class JzvdStd extends FrameLayout {
    /**
     * The player whose start button was tapped last. It is shared by all instances and cleared
     * when that player leaves the window.
     */
    private static JzvdStd current;
    public ImageView thumbImageView;
    private final VideoView videoView;
    private final ImageView startButton;

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // Children added later draw on top, so this order puts the thumbnail over the video and
        // the button over both.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(R.drawable.jz_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            current = this;
            thumbImageView.setVisibility(GONE);
            startButton.setVisibility(GONE);
            videoView.start();
        });
        // A tap on a paused or finished video does nothing here; only the start button resumes it.
        setOnClickListener(v -> {
            if (videoView.isPlaying()) pause();
        });
        // Only the button comes back at the end; the thumbnail stays hidden.
        videoView.setOnCompletionListener(mp -> startButton.setVisibility(VISIBLE));
    }

    /**
     * The title is not shown: the app passes "".
     */
    public void setUp(String url, String title) {
        videoView.setVideoPath(url);
    }

    private void pause() {
        videoView.pause();
        startButton.setVisibility(VISIBLE);
    }

    public static void goOnPlayOnPause() {
        if (current != null) current.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared only while it still points here, so detaching an older player does not forget a
        // newer one.
        if (current == this) current = null;
    }
}
