/*
 * Connects ExpenseActivity's two text fields and two buttons to the views of its layout. The back
 * button calls goBack and submit calls save, each through a debouncing listener that drops rapid
 * repeat taps. Lookups fail at bind time if the layout lacks a required view. unbind clears the
 * fields and listeners and may run only once.
 */
package com.valritec.quoventa.expenses.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class ExpenseActivity_ViewBinding implements Unbinder {
  private ExpenseActivity target;

  private View ibtBackView;

  private View btSubmitView;

  public ExpenseActivity_ViewBinding(ExpenseActivity target) {
    // Given only the activity, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ExpenseActivity_ViewBinding(final ExpenseActivity target, View source) {
    this.target = target;

    View view;
    target.et_value = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'et_value'", EditText.class);
    target.et_concept = Utils.findRequiredViewAsType(source, R.id.et_concept, "field 'et_concept'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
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
    ExpenseActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_value = null;
    target.et_concept = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
