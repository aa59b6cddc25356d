/*
 * Connects CustomerDetailsActivity to its layout. The constructor finds the edit, call and back
 * views, stores the two buttons in the activity's fields, and attaches click listeners that call
 * goUpdate, goCall and goBack. unbind reverses this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.valritec.quoventa.customers.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class CustomerDetailsActivity_ViewBinding implements Unbinder {
  private CustomerDetailsActivity target;

  private View btEditView;

  private View btCallView;

  private View ibtBackView;

  public CustomerDetailsActivity_ViewBinding(CustomerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetailsActivity_ViewBinding(final CustomerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description text goes into
    // its error message.
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'bt_edit' and method 'goUpdate'");
    target.bt_edit = Utils.castView(view, R.id.bt_edit, "field 'bt_edit'", Button.class);
    btEditView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_call, "field 'bt_call' and method 'goCall'");
    target.bt_call = Utils.castView(view, R.id.bt_call, "field 'bt_call'", Button.class);
    btCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCall();
      }
    });
    // The back view only gets a listener; no activity field is assigned for it.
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
  public void unbind() {
    CustomerDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_edit = null;
    target.bt_call = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    btEditView.setOnClickListener(null);
    btEditView = null;
    btCallView.setOnClickListener(null);
    btCallView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
