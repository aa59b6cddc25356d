/*
 * Connects AccountModulesActivity's back and submit buttons to goBack and goNext, ignoring rapid
 * repeat taps, and removes both listeners on unbind.
 */
package com.valritec.quoventa.account.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class AccountModulesActivity_ViewBinding implements Unbinder {
  private AccountModulesActivity target;

  private View ibtBackView;

  private View btSubmitView;

  public AccountModulesActivity_ViewBinding(AccountModulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The submit button's id is bound to goNext; a missing id throws here with a message naming that
   * method.
   */
  public AccountModulesActivity_ViewBinding(final AccountModulesActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'goNext'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
  }

  @Override
  public void unbind() {
    AccountModulesActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
