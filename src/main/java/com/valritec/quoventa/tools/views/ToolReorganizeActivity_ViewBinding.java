/*
 * Connects the back button of a ToolReorganizeActivity to goBack and its bt_next button to
 * setOrder, and removes both listeners on unbind.
 */
package com.valritec.quoventa.tools.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class ToolReorganizeActivity_ViewBinding implements Unbinder {
  private ToolReorganizeActivity target;

  private View ibtBackView;

  private View btNextView;

  @UiThread
  public ToolReorganizeActivity_ViewBinding(ToolReorganizeActivity target) {
    // Views are found under the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolReorganizeActivity_ViewBinding(final ToolReorganizeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // bt_next is required too; findRequiredView throws when it is missing and names setOrder in
    // the message.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'setOrder'");
    btNextView = view;
    // Debouncing drops a tap that arrives before the main thread has re-enabled clicks, so one
    // burst of taps builds and submits the order once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call; otherwise it clears the target and both listeners so the activity
    // can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
