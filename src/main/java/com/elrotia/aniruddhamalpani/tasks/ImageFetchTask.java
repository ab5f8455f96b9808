/*
 * Runs one media-store query off the main thread and folds its rows into albums keyed by bucket
 * id. The result reaches the listener in onPostExecute, so a listener set after the task finishes
 * never receives it.
 */
package com.elrotia.aniruddhamalpani.tasks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.elrotia.aniruddhamalpani.models.Image;
import com.elrotia.aniruddhamalpani.models.ImageAlbum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store in the background, grouped by the folder
 * (bucket) that holds them, newest first; the listener gets the albums on the main thread, or
 * null when there are no pictures.
 */
public class ImageFetchTask extends AsyncTask<Void, Void, List<ImageAlbum>> {
    public interface OnImageLoadedListener {
        void onImageLoaded(List<ImageAlbum> albums);
    }

    /**
     * The reads below use column positions, so this order matters: 0 is the file path, 1 the
     * bucket id and 2 the bucket name.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    private ContentResolver mContentResolver;
    private OnImageLoadedListener mListener;

    public ImageFetchTask(Context context) {
        mContentResolver = context.getContentResolver();
    }

    public void setOnImageLoadedListener(OnImageLoadedListener listener) {
        mListener = listener;
    }

    @Override
    protected List<ImageAlbum> doInBackground(Void... params) {
        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor means the query could not run; the listener then gets null.
        if (cursor == null) {
            return null;
        }
        // Insertion order follows the newest-first rows. Rows A(b1), B(b2), C(b1) give album b1
        // with [A, C] and then album b2 with [B].
        Map<String, ImageAlbum> albums = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(1);
                ImageAlbum album = albums.get(bucketId);
                if (album == null) {
                    // The album's name is taken from the first, newest row of its bucket.
                    album = new ImageAlbum(cursor.getString(2));
                    albums.put(bucketId, album);
                }
                album.getImages().add(new Image(cursor.getString(0)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        // An empty result becomes null rather than an empty list, so the listener must check for
        // null.
        return albums.isEmpty() ? null : new ArrayList<>(albums.values());
    }

    @Override
    protected void onPostExecute(List<ImageAlbum> albums) {
        if (mListener != null) {
            mListener.onImageLoaded(albums);
        }
    }
}
