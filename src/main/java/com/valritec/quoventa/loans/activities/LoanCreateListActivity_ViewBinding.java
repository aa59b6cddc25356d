/*
 * Connects the ibt_back view of LoanCreateListActivity to its goBack method and removes that link
 * on unbind. The constructor throws if the layout lacks ibt_back. unbind works once, and a second
 * call throws.
 */
package com.valritec.quoventa.loans.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class LoanCreateListActivity_ViewBinding implements Unbinder {
  private LoanCreateListActivity target;

  private View ibtBackView;

  @UiThread
  public LoanCreateListActivity_ViewBinding(LoanCreateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanCreateListActivity_ViewBinding(final LoanCreateListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // finished with the first, so a fast double tap calls goBack once.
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
