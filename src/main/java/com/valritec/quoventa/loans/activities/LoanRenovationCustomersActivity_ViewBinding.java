/*
 * Connects LoanRenovationCustomersActivity to its layout. It fills the bt_all, bt_free and
 * et_search fields and sends clicks on bt_all, bt_free and ibt_back to goAll, goFree and goBack.
 * The activity's onCreate relies on these fields being set before it calls goAll. unbind clears
 * the fields and listeners, and throws if the binding was already cleared.
 */
package com.valritec.quoventa.loans.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class LoanRenovationCustomersActivity_ViewBinding implements Unbinder {
  private LoanRenovationCustomersActivity target;

  private View btAllView;

  private View btFreeView;

  private View ibtBackView;

  @UiThread
  public LoanRenovationCustomersActivity_ViewBinding(LoanRenovationCustomersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanRenovationCustomersActivity_ViewBinding(final LoanRenovationCustomersActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // Button, so a layout mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.bt_all, "field 'bt_all' and method 'goAll'");
    target.bt_all = Utils.castView(view, R.id.bt_all, "field 'bt_all'", Button.class);
    btAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_free, "field 'bt_free' and method 'goFree'");
    target.bt_free = Utils.castView(view, R.id.bt_free, "field 'bt_free'", Button.class);
    btFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFree();
      }
    });
    // et_search is only injected here; its Enter handling is set up in the activity's onCreate.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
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
    // Kept in a local variable so the target's fields can still be cleared after this.target is
    // set to null. The null check makes a second unbind throw.
    LoanRenovationCustomersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_all = null;
    target.bt_free = null;
    target.et_search = null;

    btAllView.setOnClickListener(null);
    btAllView = null;
    btFreeView.setOnClickListener(null);
    btFreeView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
