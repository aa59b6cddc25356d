/*
 * Binds SettingsPasswordActivity's views. The constructor looks up each view by id under the given
 * root, which defaults to the window decor view, and stores the three EditTexts in the activity's
 * fields. It also attaches debounced click listeners that call goBack and submit. unbind clears
 * those fields and listeners, and it may run only once.
 */
package com.valritec.quoventa.settings.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class SettingsPasswordActivity_ViewBinding implements Unbinder {
  private SettingsPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View ibtBackView;

  private View btNextView;

  public SettingsPasswordActivity_ViewBinding(SettingsPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsPasswordActivity_ViewBinding(final SettingsPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is absent from the layout
    // or has another type.
    target.et_password_current = Utils.findRequiredViewAsType(source, R.id.et_password_current, "field 'et_password_current'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'et_password_2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'submit'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsPasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password_current = null;
    target.et_password = null;
    target.et_password_2 = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
