/*
 * Wires ReportMenuActivity's back button to its goBack method when ButterKnife.bind runs, finding
 * the button in the window's decor view. unbind removes the listener and drops both references.
 */
package com.valritec.quoventa.reports.menu.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class ReportMenuActivity_ViewBinding implements Unbinder {
  private ReportMenuActivity target;

  private View backView;

  public ReportMenuActivity_ViewBinding(ReportMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportMenuActivity_ViewBinding(ReportMenuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
