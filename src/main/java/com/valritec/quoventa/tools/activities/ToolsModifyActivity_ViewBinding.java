/*
 * Connects the ibt_back view of a ToolsModifyActivity to its goBack method, and removes that link
 * on unbind.
 */
package com.valritec.quoventa.tools.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class ToolsModifyActivity_ViewBinding implements Unbinder {
  private ToolsModifyActivity target;

  private View ibtBackView;

  @UiThread
  public ToolsModifyActivity_ViewBinding(ToolsModifyActivity target) {
    // With no root given, views are looked up from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsModifyActivity_ViewBinding(final ToolsModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks ibt_back, and names goBack in the message.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; clearing the target and the listener lets the activity be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
