/*
 * Binds the frames fragment's recycler view from the layout into its field and clears that field
 * on unbind.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class FramesFragment_ViewBinding implements Unbinder {
  private FramesFragment target;

  @UiThread
  public FramesFragment_ViewBinding(FramesFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout has no such id or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_frames, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FramesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the field means any later unbind call hits the null check
    // and throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
