/*
 * Connects CustomerCreateActivity's fields and click handlers to its layout. The constructor looks
 * up each required view under the given root, assigns the EditTexts and bt_search to the activity,
 * and attaches click listeners that call goSearch, goBack and goNext. unbind reverses this by
 * clearing those fields and listeners, and can succeed only once per binding.
 */
package com.valritec.quoventa.customers.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class CustomerCreateActivity_ViewBinding implements Unbinder {
  private CustomerCreateActivity target;

  private View btSearchView;

  private View ibtBackView;

  private View btNextView;

  public CustomerCreateActivity_ViewBinding(CustomerCreateActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerCreateActivity_ViewBinding(final CustomerCreateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view is of
    // another type.
    target.et_identification = Utils.findRequiredViewAsType(source, R.id.et_identification, "field 'et_identification'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // bt_search is bound both as a field and as the goSearch click target.
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search' and method 'goSearch'");
    target.bt_search = Utils.castView(view, R.id.bt_search, "field 'bt_search'", Button.class);
    // The ...View fields keep the clicked views so unbind can detach their listeners.
    btSearchView = view;
    // The debouncing listener drops further clicks that arrive while one click is being handled,
    // so goNext or goSearch do not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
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
    CustomerCreateActivity target = this.target;
    // A second unbind throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_identification = null;
    target.et_name = null;
    target.et_last_name = null;
    target.et_address = null;
    target.et_address2 = null;
    target.et_phone = null;
    target.et_email = null;
    target.bt_search = null;

    btSearchView.setOnClickListener(null);
    btSearchView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
