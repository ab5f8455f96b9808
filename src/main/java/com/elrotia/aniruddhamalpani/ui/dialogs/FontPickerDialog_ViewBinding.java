/*
 * Binds a FontPickerDialog's fonts RecyclerView into its fontsList field and attaches no
 * listeners. unbind nulls that field and can run only once.
 */
package com.elrotia.aniruddhamalpani.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class FontPickerDialog_ViewBinding implements Unbinder {
  private FontPickerDialog target;

  @UiThread
  public FontPickerDialog_ViewBinding(FontPickerDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontPickerDialog_ViewBinding(FontPickerDialog target, View source) {
    this.target = target;

    // Throws if fontsRecyclerView is missing or is not a RecyclerView.
    target.fontsList = Utils.findRequiredViewAsType(source, R.id.fontsRecyclerView, "field 'fontsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontPickerDialog target = this.target;
    // A repeated unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontsList = null;
  }
}
