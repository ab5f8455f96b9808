/*
 * Connects TiltShiftFragment's linear and radial tilt-shift buttons to its onClickLinear and
 * onClickRadial handlers, and detaches them in unbind. No fragment fields are set here; the two
 * button views are kept only so their listeners can be cleared later.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class TiltShiftFragment_ViewBinding implements Unbinder {
  private TiltShiftFragment target;

  private View linearTiltShiftButtonView;

  private View radialTiltShiftButtonView;

  @UiThread
  public TiltShiftFragment_ViewBinding(final TiltShiftFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names the handler so the failing binding
    // is easy to find.
    view = Utils.findRequiredView(source, R.id.button_linear_tilt_shift, "method 'onClickLinear'");
    linearTiltShiftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLinear();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_radial_tilt_shift, "method 'onClickRadial'");
    radialTiltShiftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRadial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiltShiftFragment target = this.target;
    // A second unbind fails here instead of dereferencing button fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    linearTiltShiftButtonView.setOnClickListener(null);
    linearTiltShiftButtonView = null;
    radialTiltShiftButtonView.setOnClickListener(null);
    radialTiltShiftButtonView = null;
  }
}
