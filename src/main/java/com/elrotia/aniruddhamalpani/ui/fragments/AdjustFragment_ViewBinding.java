/*
 * Looks up a recycler view in an inflated layout, stores it in the fragment's field, and nulls
 * that field again on unbind so the fragment no longer holds the view.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class AdjustFragment_ViewBinding implements Unbinder {
  private AdjustFragment target;

  @UiThread
  public AdjustFragment_ViewBinding(AdjustFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_adjust, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
