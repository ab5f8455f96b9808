/*
 * Wires a PreviewActivity to its layout. It finds the toolbar, tab layout and crop image view
 * under a root view and stores them in the activity's fields. It then attaches click listeners to
 * four flip and rotate buttons, each forwarding to a matching handler on the activity. The binding
 * keeps the target and the four buttons so that unbind can later detach the listeners and null the
 * fields; unbind succeeds only once.
 */
package com.elrotia.aniruddhamalpani.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.elrotia.aniruddhamalpani.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * The only guard against a repeated unbind: it is non-null from construction until the first
   * unbind.
   */
  private PreviewActivity target;

  /**
   * The button views are kept only so that unbind can remove their listeners.
   */
  private View view2131296396;

  private View view2131296397;

  private View view2131296400;

  private View view2131296401;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // The window's decor view is the search root, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type; the quoted text names the
    // field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_preview, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_crop, "field 'mTabLayout'", TabLayout.class);
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'mCropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.button_flip_horizontal, "method 'onClickFlipHorizontal'");
    view2131296396 = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still pending, so a fast double tap runs the flip only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlipHorizontal();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_flip_vertical, "method 'onClickFlipVertical'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlipVertical();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rotate_left, "method 'onClickRotateLeft'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRotateLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rotate_right, "method 'onClickRotateRight'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRotateRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind fails loudly because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mCropImageView = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
