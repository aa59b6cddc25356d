/*
 * Connects the back and next buttons of CustomerPositionActivity to its goBack and goNext methods
 * through debouncing click listeners. unbind detaches both listeners and drops every reference, so
 * the activity is no longer held by the views.
 */
package com.valritec.quoventa.customers.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class CustomerPositionActivity_ViewBinding implements Unbinder {
  private CustomerPositionActivity target;

  private View ibtBackView;

  private View btNextView;

  public CustomerPositionActivity_ViewBinding(CustomerPositionActivity target) {
    // Uses the window's decor view as the root where both button ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerPositionActivity_ViewBinding(final CustomerPositionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'goNext'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
