/*
 * Routes TransformFragment's horizontal, straighten and vertical buttons to the matching
 * onClickTransform handlers. Each button view is kept so unbind can detach its listener. The
 * constructor needs all three ids in the source view and throws if one is missing. unbind may run
 * once, and after it the buttons no longer reach the fragment's handlers.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class TransformFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private TransformFragment target;

  private View transformHorizontalButtonView;

  private View transformStraightenButtonView;

  private View transformVerticalButtonView;

  @UiThread
  public TransformFragment_ViewBinding(final TransformFragment target, View source) {
    this.target = target;

    // Reused for each lookup, so each button is also stored in its own field before view is
    // overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.transformHorizontalButton, "method 'onClickTransformHorizontal'");
    transformHorizontalButtonView = view;
    // The click is forwarded with no argument, so the handler does not learn which view was
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTransformHorizontal();
      }
    });
    view = Utils.findRequiredView(source, R.id.transformStraightenButton, "method 'onClickTransformStraighten'");
    transformStraightenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTransformStraighten();
      }
    });
    view = Utils.findRequiredView(source, R.id.transformVerticalButton, "method 'onClickTransformVertical'");
    transformVerticalButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTransformVertical();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is cleared before the reference is dropped, since the view may outlive this
    // binding.
    transformHorizontalButtonView.setOnClickListener(null);
    transformHorizontalButtonView = null;
    transformStraightenButtonView.setOnClickListener(null);
    transformStraightenButtonView = null;
    transformVerticalButtonView.setOnClickListener(null);
    transformVerticalButtonView = null;
  }
}
