/*
 * Fills the four view fields of ImageAdjustmentFragment from the layout passed as source: three
 * text labels for the minimum, current and maximum values and a DiscreteSeekBar. unbind sets all
 * four back to null. The constructor must get the inflated layout, because each lookup requires
 * its id to be present with the expected type.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ImageAdjustmentFragment_ViewBinding implements Unbinder {
  private ImageAdjustmentFragment target;

  @UiThread
  public ImageAdjustmentFragment_ViewBinding(ImageAdjustmentFragment target, View source) {
    this.target = target;

    target.mMinValueTextView = Utils.findRequiredViewAsType(source, R.id.minValueTextView, "field 'mMinValueTextView'", TextView.class);
    target.mCurrentValueTextView = Utils.findRequiredViewAsType(source, R.id.currentValueTextView, "field 'mCurrentValueTextView'", TextView.class);
    target.mMaxValueTextView = Utils.findRequiredViewAsType(source, R.id.maxValueTextView, "field 'mMaxValueTextView'", TextView.class);
    target.mToolSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_adjust, "field 'mToolSeekBar'", DiscreteSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdjustmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check above and
    // throws, instead of nulling the fields a second time.
    this.target = null;

    target.mMinValueTextView = null;
    target.mCurrentValueTextView = null;
    target.mMaxValueTextView = null;
    target.mToolSeekBar = null;
  }
}
