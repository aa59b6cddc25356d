/*
 * Binds LoanDetailsPaymentActivity's t_values field and ibt_back button. The constructor looks
 * both up under a root view, throwing if either is missing, and attaches a debounced listener that
 * calls goBack. unbind clears the field and the listener.
 */
package com.valritec.quoventa.loans.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class LoanDetailsPaymentActivity_ViewBinding implements Unbinder {
  private LoanDetailsPaymentActivity target;

  private View ibtBackView;

  public LoanDetailsPaymentActivity_ViewBinding(LoanDetailsPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanDetailsPaymentActivity_ViewBinding(final LoanDetailsPaymentActivity target,
      View source) {
    this.target = target;

    View view;
    // Type-checked lookup that fails if t_values is not a TextView, naming the field in the
    // message.
    target.t_values = Utils.findRequiredViewAsType(source, R.id.t_values, "field 't_values'", TextView.class);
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
    // Kept in a local so the activity's field can still be cleared after this.target is nulled.
    LoanDetailsPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.t_values = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
