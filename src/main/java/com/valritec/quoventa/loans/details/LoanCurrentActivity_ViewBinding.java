package com.valritec.quoventa.loans.details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

/**
 * Wires the back, payments and pending buttons to goBack, goPayments and goQuotas.
 */
public class LoanCurrentActivity_ViewBinding implements Unbinder {
  private LoanCurrentActivity target;

  private View view2131362026;

  private View view2131361916;

  private View view2131361918;

  /**
   * Binds against the decor view, so setContentView must already have run.
   */
  public LoanCurrentActivity_ViewBinding(LoanCurrentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanCurrentActivity_ViewBinding(final LoanCurrentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    view2131362026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_payments, "method 'goPayments'");
    view2131361916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPayments();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pendings, "method 'goQuotas'");
    view2131361918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQuotas();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views no longer reference the activity through them.
    view2131362026.setOnClickListener(null);
    view2131362026 = null;
    view2131361916.setOnClickListener(null);
    view2131361916 = null;
    view2131361918.setOnClickListener(null);
    view2131361918 = null;
  }
}
