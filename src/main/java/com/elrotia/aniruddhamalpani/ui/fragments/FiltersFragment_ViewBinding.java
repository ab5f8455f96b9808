/*
 * Stores the filters recycler view from an inflated layout in the fragment's field and releases it
 * on unbind, tying the field's lifetime to this binder.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class FiltersFragment_ViewBinding implements Unbinder {
  private FiltersFragment target;

  @UiThread
  public FiltersFragment_ViewBinding(FiltersFragment target, View source) {
    this.target = target;

    target.mFiltersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_filters, "field 'mFiltersRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersFragment target = this.target;
    // A null target means unbind already ran, so a second call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFiltersRecyclerView = null;
  }
}
