package com.elrotia.aniruddhamalpani.models;

import java.util.ArrayList;

/**
 * A folder of the device's pictures: its name and its images, newest first.
 */
public class ImageAlbum {
    private String mName;
    private ArrayList<Image> mImages = new ArrayList<>();

    public ImageAlbum(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public ArrayList<Image> getImages() {
        return mImages;
    }
}
