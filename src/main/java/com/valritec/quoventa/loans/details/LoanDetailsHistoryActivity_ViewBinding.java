/*
 * Binds LoanDetailsHistoryActivity's ibt_back button. The constructor finds it under the given
 * root, throwing if it is absent, and attaches a debounced listener that calls goBack. unbind
 * removes the listener and throws if the bindings were already cleared.
 */
package com.valritec.quoventa.loans.details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class LoanDetailsHistoryActivity_ViewBinding implements Unbinder {
  private LoanDetailsHistoryActivity target;

  private View ibtBackView;

  public LoanDetailsHistoryActivity_ViewBinding(LoanDetailsHistoryActivity target) {
    // The activity's decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoanDetailsHistoryActivity_ViewBinding(final LoanDetailsHistoryActivity target, View source) {
    this.target = target;

    View view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
