/*
 * Connects GalleryImagesFragment's mRecyclerView to the view with id recycler_view_images in the
 * inflated layout, and clears that field on unbind. The constructor fails if the view is missing
 * or is not a RecyclerView. Because target is set to null on the first unbind, a second unbind
 * throws IllegalStateException.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class GalleryImagesFragment_ViewBinding implements Unbinder {
  private GalleryImagesFragment target;

  @UiThread
  public GalleryImagesFragment_ViewBinding(GalleryImagesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_images, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
