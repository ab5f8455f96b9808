package com.elrotia.aniruddhamalpani.adapters;

import com.bumptech.glide.Glide;
import com.elrotia.aniruddhamalpani.models.Image;

import java.io.File;
import java.util.List;

/**
 * An album's pictures as thumbnails; a tap hands the image to the listener set with
 * setOnImageClickListener.
 */
public class ImagesAdapter extends IconsAdapter<Image> {
    public interface OnImageClickListener {
        void onImageClick(Image image);
    }

    // One slot, filled by setOnImageClickListener after the adapter is built.
    private final OnImageClickListener[] mListener;

    public ImagesAdapter(List<Image> images) {
        this(images, new OnImageClickListener[1]);
    }

    private ImagesAdapter(List<Image> images, OnImageClickListener[] listener) {
        super(images, (image, icon, title) -> Glide.with(icon).load(new File(image.getPath())).into(icon), image -> {
            if (listener[0] != null) {
                listener[0].onImageClick(image);
            }
        });
        mListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener[0] = listener;
    }
}
