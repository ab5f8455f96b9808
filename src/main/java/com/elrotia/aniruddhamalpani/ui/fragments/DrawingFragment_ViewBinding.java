/*
 * Fills three view fields of the drawing fragment from an inflated layout (two recycler views and
 * an image button) and nulls them on unbind. Unbind works only once: it clears the stored target
 * first, so a second call throws.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class DrawingFragment_ViewBinding implements Unbinder {
  private DrawingFragment target;

  @UiThread
  public DrawingFragment_ViewBinding(DrawingFragment target, View source) {
    this.target = target;

    target.mSizesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_sizes, "field 'mSizesRecyclerView'", RecyclerView.class);
    target.mColorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_colors, "field 'mColorsRecyclerView'", RecyclerView.class);
    // The button is looked up under the id buttontest, so the layout must define that id as an
    // ImageButton.
    target.mBrushColorButton = Utils.findRequiredViewAsType(source, R.id.buttontest, "field 'mBrushColorButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSizesRecyclerView = null;
    target.mColorsRecyclerView = null;
    target.mBrushColorButton = null;
  }
}
