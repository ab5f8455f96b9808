/*
 * Wires the camera and gallery buttons found in a HomeActivity view tree to onClickCamera and
 * onClickGallery through debouncing click listeners, binding no fields. The two views are kept
 * only so that unbind, which may run once, can detach those listeners.
 */
package com.elrotia.aniruddhamalpani.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f09008b;

  private View view7f090114;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused for both lookups; each button is required, and the description
    // names the method for the failure message.
    view = Utils.findRequiredView(source, R.id.button_camera, "method 'onClickCamera'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_button, "method 'onClickGallery'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGallery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener removes the activity reference captured by its anonymous listener.
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}
