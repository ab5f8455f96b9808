/*
 * Wraps a single file path as a Parcelable value. writeToParcel writes that one string and the
 * protected Parcel constructor reads it back in the same order, which is what CREATOR relies on
 * when the framework rebuilds an Image from a parcel.
 */
package com.elrotia.aniruddhamalpani.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture of the device's media store, by its file path; parcelled into GalleryImagesFragment's
 * arguments.
 */
public class Image implements Parcelable {
    private String mPath;

    public Image(String path) {
        mPath = path;
    }

    protected Image(Parcel in) {
        mPath = in.readString();
    }

    public String getPath() {
        return mPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the content flags are zero.
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
