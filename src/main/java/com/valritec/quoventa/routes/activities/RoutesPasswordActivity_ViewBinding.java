/*
 * Binds the three EditText fields of RoutesPasswordActivity and connects ibt_back to goBack and
 * bt_next to submit through debounced click listeners. The one-argument constructor searches the
 * activity's whole window decor view. unbind nulls the three fields and removes both listeners,
 * and it throws if it is called after the bindings are already cleared.
 */
package com.valritec.quoventa.routes.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesPasswordActivity_ViewBinding implements Unbinder {
  private RoutesPasswordActivity target;

  private View ibtBack;

  private View btNext;

  public RoutesPasswordActivity_ViewBinding(RoutesPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoutesPasswordActivity_ViewBinding(final RoutesPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or is not an EditText, so binding
    // fails at creation rather than later.
    target.et_zone_id = Utils.findRequiredViewAsType(source, R.id.et_zone_id, "field 'et_zone_id'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'et_password_2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // The same local view variable is reused, so ibtBack is stored first to keep its own reference
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'submit'");
    btNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    RoutesPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields means the activity stops holding these views after unbinding.
    target.et_zone_id = null;
    target.et_password = null;
    target.et_password_2 = null;

    ibtBack.setOnClickListener(null);
    ibtBack = null;
    btNext.setOnClickListener(null);
    btNext = null;
  }
}
