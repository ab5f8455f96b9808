/*
 * Stand-in for the autoplay-videos library (com.allattentionhere.autoplayvideos), which no package
 * registry serves: the row's media view, a VideoView under an ImageView; the image shows until the
 * video starts.
 */
package com.allattentionhere.autoplayvideos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class AAH_VideoImage extends FrameLayout {

    private final VideoView videoView;
    private final ImageView imageView;

    public AAH_VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
