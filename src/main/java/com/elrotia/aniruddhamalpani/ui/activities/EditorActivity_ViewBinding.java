/*
 * Binds an EditorActivity's toolbar, undo button, image editor view and fragment container from a
 * view tree into the activity's fields. It also sends undo clicks to onClickUndo through a
 * debouncing listener. unbind nulls those fields, detaches the listener and may run only once
 * after construction.
 */
package com.elrotia.aniruddhamalpani.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;

public class EditorActivity_ViewBinding implements Unbinder {
  private EditorActivity target;

  private View view7f090094;

  @UiThread
  public EditorActivity_ViewBinding(EditorActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorActivity_ViewBinding(final EditorActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_editor, "field 'mToolbar'", Toolbar.class);
    // The undo view is looked up once, cast for the field and kept, so that unbind can later
    // detach its listener; the description names both the field and the method for the lookup's
    // failure message.
    view = Utils.findRequiredView(source, R.id.button_undo, "field 'mUndoButton' and method 'onClickUndo'");
    target.mUndoButton = Utils.castView(view, R.id.button_undo, "field 'mUndoButton'", Button.class);
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUndo();
      }
    });
    target.mImageEditorView = Utils.findRequiredViewAsType(source, R.id.image_editor_view, "field 'mImageEditorView'", ImageEditorView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.frame_layout_fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorActivity target = this.target;
    // A second unbind call finds target already null and throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mUndoButton = null;
    target.mImageEditorView = null;
    target.mFragmentContainer = null;

    // Detaching the listener drops the anonymous listener's captured reference to the activity.
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
