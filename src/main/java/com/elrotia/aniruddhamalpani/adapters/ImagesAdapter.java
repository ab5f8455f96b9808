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

    public ImagesAdapter(List<Image> images) {
        super(images, (image, icon, title) -> Glide.with(icon).load(new File(image.getPath())).into(icon), null);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        setOnItemClickListener(listener::onImageClick);
    }
}
