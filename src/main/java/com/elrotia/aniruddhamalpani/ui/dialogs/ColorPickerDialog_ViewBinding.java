/*
 * Wires a ColorPickerDialog to its layout. It finds the colour RecyclerView under a root view and
 * attaches click listeners to the apply, cancel, RGB and ARGB buttons, each forwarding to a
 * matching handler on the dialog. The target and the four buttons are kept so that unbind can
 * detach the listeners and clear the field exactly once.
 */
package com.elrotia.aniruddhamalpani.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class ColorPickerDialog_ViewBinding implements Unbinder {
  private ColorPickerDialog target;

  /**
   * Kept only so that unbind can remove this button's listener.
   */
  private View view2131296305;

  private View view2131296409;

  private View view2131296692;

  private View view2131296311;

  @UiThread
  public ColorPickerDialog_ViewBinding(ColorPickerDialog target) {
    // The dialog's window decor view is the search root, so the dialog's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorPickerDialog_ViewBinding(final ColorPickerDialog target, View source) {
    this.target = target;

    View view;
    // Throws if colorRecyclerView is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.colorRecyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.applyColor, "method 'onClickApply'");
    view2131296305 = view;
    // Debouncing means a quick repeat tap on apply does not call onClickApply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelColor, "method 'onClickCancel'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rgbButton, "method 'onClickRGB'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRGB();
      }
    });
    view = Utils.findRequiredView(source, R.id.argbButton, "method 'onClickARGB'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickARGB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorPickerDialog target = this.target;
    // Throws on a second call, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Nulling each listener drops the captured reference to the dialog.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
