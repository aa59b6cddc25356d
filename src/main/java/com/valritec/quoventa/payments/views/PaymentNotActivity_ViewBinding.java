/*
 * Connects PaymentNotActivity's close and submit buttons to goBack and save through
 * DebouncingOnClickListener; the reason list is not bound here, since onCreate finds it itself.
 * unbind removes both listeners and can run only once.
 */
package com.valritec.quoventa.payments.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class PaymentNotActivity_ViewBinding implements Unbinder {
  private PaymentNotActivity target;

  private View ibtCloseView;

  private View btSubmitView;

  /**
   * Uses the decor view as the root, so setContentView must come first.
   */
  public PaymentNotActivity_ViewBinding(PaymentNotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentNotActivity_ViewBinding(final PaymentNotActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the method when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ibt_close, "method 'goBack'");
    ibtCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'save'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentNotActivity target = this.target;
    // A second unbind throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
