/*
 * Connects PaymentReceivedActivity to its layout. The constructor finds the result text, result
 * image and balance views by id, stores them in the activity's fields, and routes bt_print clicks
 * to goPrint. unbind clears those fields and the click listener. It can run only once, because a
 * second call throws.
 */
package com.valritec.quoventa.payments.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class PaymentReceivedActivity_ViewBinding implements Unbinder {
  private PaymentReceivedActivity target;

  private View bt_print;

  public PaymentReceivedActivity_ViewBinding(PaymentReceivedActivity target) {
    // Uses the window's decor view as the root, so the activity must already have its content view
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentReceivedActivity_ViewBinding(final PaymentReceivedActivity target, View source) {
    this.target = target;

    View view;
    target.t_result = Utils.findRequiredViewAsType(source, R.id.t_result, "field 't_result'", TextView.class);
    target.img_result = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'img_result'", ImageView.class);
    target.t_balance = Utils.findRequiredViewAsType(source, R.id.t_balance, "field 't_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_print, "method 'goPrint'");
    bt_print = view;
    // The debouncing listener ignores repeat clicks that arrive before the next frame, so a quick
    // double tap calls goPrint only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrint();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentReceivedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.t_result = null;
    target.img_result = null;
    target.t_balance = null;

    bt_print.setOnClickListener(null);
    bt_print = null;
  }
}
