/*
 * Connects the albums fragment to its layout: it fills a recycler view field and an empty-state
 * layout field, and wires the take-photo button to the fragment's onClickTakePhoto. The button is
 * kept in this binder so unbind can detach its listener as well as null the view fields.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class GalleryAlbumsFragment_ViewBinding implements Unbinder {
  private GalleryAlbumsFragment target;

  private View takePhotoButton;

  @UiThread
  public GalleryAlbumsFragment_ViewBinding(final GalleryAlbumsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_albums, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoImagesLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_images, "field 'mNoImagesLinearLayout'", LinearLayout.class);
    View view;
    // Only a click handler is bound to this view, not a fragment field, so the binder holds the
    // view itself; the debouncing listener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.button_take_photo, "method 'onClickTakePhoto'");
    takePhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTakePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAlbumsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoImagesLinearLayout = null;

    // Removing the listener drops the button's reference to the fragment captured by the click
    // callback.
    takePhotoButton.setOnClickListener(null);
    takePhotoButton = null;
  }
}
