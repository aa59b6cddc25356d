/*
 * Connects the bt_next view of a RoutesFreeDaysActivity to its goNext method through a debounced
 * click listener, and undoes that link in unbind. The one-argument constructor looks the view up
 * in the activity's whole window decor view. unbind can run only once, because a second call finds
 * the target already cleared and throws.
 */
package com.valritec.quoventa.routes.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesFreeDaysActivity_ViewBinding implements Unbinder {
  private RoutesFreeDaysActivity target;

  private View btNext;

  public RoutesFreeDaysActivity_ViewBinding(RoutesFreeDaysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoutesFreeDaysActivity_ViewBinding(final RoutesFreeDaysActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'goNext'");
    btNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
  }

  @Override
  public void unbind() {
    RoutesFreeDaysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    btNext.setOnClickListener(null);
    btNext = null;
  }
}
