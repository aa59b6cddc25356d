/*
 * Connects CustomerSearchActivity to its layout. The constructor stores the search field in the
 * activity and sets a debounced click listener on the back view that calls goBack. unbind clears
 * both and throws if called twice.
 */
package com.valritec.quoventa.customers.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class CustomerSearchActivity_ViewBinding implements Unbinder {
  private CustomerSearchActivity target;

  private View ibtBackView;

  public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerSearchActivity_ViewBinding(final CustomerSearchActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step, throwing if the view is missing or is not an EditText.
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
    CustomerSearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;

    // Removing the listener drops the view's reference to the activity.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
