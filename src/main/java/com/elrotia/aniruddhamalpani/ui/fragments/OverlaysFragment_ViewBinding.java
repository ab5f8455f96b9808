/*
 * Sets OverlaysFragment.mRecyclerView from the view with id recycler_view_overlays in the given
 * layout and nulls it on unbind, so the fragment keeps no view reference after teardown.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class OverlaysFragment_ViewBinding implements Unbinder {
  private OverlaysFragment target;

  @UiThread
  public OverlaysFragment_ViewBinding(OverlaysFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_overlays, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverlaysFragment target = this.target;
    // target becomes null on the first unbind, so a second call throws at the check above rather
    // than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
