/*
 * Wires TextFragment to its inflated layout. The constructor finds the edit text and three buttons
 * in the source view, stores the edit text in the fragment and routes each button's click to a
 * fragment handler. unbind reverses this and may run once; afterwards the fragment's field is null
 * and the buttons no longer reach the fragment.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrotia.aniruddhamalpani.R;

public class TextFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private TextFragment target;

  private View addTextButtonView;

  private View selectTextColorButtonView;

  private View selectFontButtonView;

  @UiThread
  public TextFragment_ViewBinding(final TextFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view is not an EditText, so a layout
    // mismatch shows up at bind time rather than on first use.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addTextButton, "method 'onClickAddText'");
    addTextButtonView = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAddText();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTextColorButton, "method 'onClickTextColorButton'");
    selectTextColorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTextColorButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectFontButton, "method 'onClickFontButton'");
    selectFontButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFontButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    // Each listener is removed as well as the reference dropped, because the anonymous listeners
    // capture the fragment.
    addTextButtonView.setOnClickListener(null);
    addTextButtonView = null;
    selectTextColorButtonView.setOnClickListener(null);
    selectTextColorButtonView = null;
    selectFontButtonView.setOnClickListener(null);
    selectFontButtonView = null;
  }
}
