/*
 * Connects LoanCurrentActivity's three buttons to its methods. The constructor looks up ibt_back,
 * bt_payments and bt_pendings under a root view and attaches debounced click listeners that call
 * goBack, goPayments and goQuotas. unbind detaches those listeners.
 */
package com.valritec.quoventa.loans.details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class LoanCurrentActivity_ViewBinding implements Unbinder {
  private LoanCurrentActivity target;

  private View ibtBackView;

  private View btPaymentsView;

  private View btPendingsView;

  public LoanCurrentActivity_ViewBinding(LoanCurrentActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoanCurrentActivity_ViewBinding(final LoanCurrentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found and names the method in the message, so a
    // missing button fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_payments, "method 'goPayments'");
    btPaymentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPayments();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pendings, "method 'goQuotas'");
    btPendingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQuotas();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btPaymentsView.setOnClickListener(null);
    btPaymentsView = null;
    btPendingsView.setOnClickListener(null);
    btPendingsView = null;
  }
}
