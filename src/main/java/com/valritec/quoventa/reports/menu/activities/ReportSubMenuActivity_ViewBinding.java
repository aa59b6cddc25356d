/*
 * Binds ReportSubMenuActivity's title TextView and connects its back button to goBack through a
 * debouncing click listener; unbind reverses both and can run only once.
 */
package com.valritec.quoventa.reports.menu.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class ReportSubMenuActivity_ViewBinding implements Unbinder {
  private ReportSubMenuActivity target;

  private View ibtBackView;

  @UiThread
  public ReportSubMenuActivity_ViewBinding(ReportSubMenuActivity target) {
    // Searches the activity's decor view, the root of its whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSubMenuActivity_ViewBinding(final ReportSubMenuActivity target, View source) {
    this.target = target;

    View view;
    target.t_title_window = Utils.findRequiredViewAsType(source, R.id.t_title_window, "field 't_title_window'", TextView.class);
    // The back button is bound to a method only, so its view is kept here just to detach the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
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
    ReportSubMenuActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.t_title_window = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
