/*
 * Binds TransparencyFragment's seek bar and current-value label into the fragment, and sends the
 * apply and cancel buttons to onClickApply and onClickCancel. The fragment can use mSeekBar and
 * mCurrentValueTextView only between construction and unbind, which sets both back to null.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TransparencyFragment_ViewBinding implements Unbinder {
  private TransparencyFragment target;

  private View applyButtonView;

  private View cancelButtonView;

  @UiThread
  public TransparencyFragment_ViewBinding(final TransparencyFragment target, View source) {
    this.target = target;

    View view;
    // The type check throws if the view with this id is not a DiscreteSeekBar.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.transparencySeekBar, "field 'mSeekBar'", DiscreteSeekBar.class);
    target.mCurrentValueTextView = Utils.findRequiredViewAsType(source, R.id.transparencyCurrentValueTextView, "field 'mCurrentValueTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transparencyApplyButton, "method 'onClickApply'");
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.transparencyCancelButton, "method 'onClickCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransparencyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call throws at the check above rather than touching the null
    // fields below.
    this.target = null;

    // Fragment code that reads these fields after unbind gets null.
    target.mSeekBar = null;
    target.mCurrentValueTextView = null;

    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
