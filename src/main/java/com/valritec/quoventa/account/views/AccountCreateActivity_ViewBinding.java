/*
 * Connects AccountCreateActivity's six text fields and its back and next buttons to views in the
 * layout, and undoes that link on unbind.
 */
package com.valritec.quoventa.account.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class AccountCreateActivity_ViewBinding implements Unbinder {
  private AccountCreateActivity target;

  private View ibtBackView;

  private View btNextView;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  public AccountCreateActivity_ViewBinding(AccountCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCreateActivity_ViewBinding(final AccountCreateActivity target, View source) {
    this.target = target;

    // Each required lookup throws at once, naming the field, when the id is missing or has another
    // view type, instead of leaving the field null.
    target.et_identification = Utils.findRequiredViewAsType(source, R.id.et_identification, "field 'et_identification'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap runs goBack or goNext once.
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
    AccountCreateActivity target = this.target;
    // unbind may be called only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_identification = null;
    target.et_name = null;
    target.et_last_name = null;
    target.et_email = null;
    target.et_address = null;
    target.et_password = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
