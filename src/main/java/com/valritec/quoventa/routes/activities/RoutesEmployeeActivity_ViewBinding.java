/*
 * Binds the worker form's views onto a RoutesEmployeeActivity and wires five clickable views to
 * edit, newEmployee, submit, goBack and share through debounced listeners. The six EditText fields
 * and three buttons are assigned directly on the activity. The clickable views are also kept here,
 * so unbind can remove their listeners before nulling every field it set.
 */
package com.valritec.quoventa.routes.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesEmployeeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it first, so a second unbind is detected.
   */
  private RoutesEmployeeActivity target;

  private View btEditView;

  private View btNewView;

  private View btNextView;

  private View ibtBackView;

  private View btShareView;

  /**
   * Looks up views under the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public RoutesEmployeeActivity_ViewBinding(RoutesEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutesEmployeeActivity_ViewBinding(final RoutesEmployeeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description, naming the field, when the id is
    // missing or the view is not an EditText.
    target.et_zone_id = Utils.findRequiredViewAsType(source, R.id.et_zone_id, "field 'et_zone_id'", EditText.class);
    target.et_identification = Utils.findRequiredViewAsType(source, R.id.et_identification, "field 'et_identification'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // A button that is also a click target is fetched once, cast into the activity field and
    // remembered in a private field for unbind.
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'bt_edit' and method 'edit'");
    target.bt_edit = Utils.castView(view, R.id.bt_edit, "field 'bt_edit'", Button.class);
    btEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_new, "field 'bt_new' and method 'newEmployee'");
    target.bt_new = Utils.castView(view, R.id.bt_new, "field 'bt_new'", Button.class);
    btNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'submit'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    // The debouncing listener drops a tap that arrives before it resets, so a quick double tap on
    // bt_next runs submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // ibt_back and bt_share have handlers but no activity fields, so only the private view fields
    // refer to them.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'share'");
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RoutesEmployeeActivity target = this.target;
    // Throws on a repeat call, before the already nulled view fields below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_zone_id = null;
    target.et_identification = null;
    target.et_name = null;
    target.et_last_name = null;
    target.et_phone = null;
    target.et_email = null;
    target.bt_edit = null;
    target.bt_new = null;
    target.bt_next = null;

    // Listeners are removed before the references are dropped, because each anonymous handler
    // holds the activity.
    btEditView.setOnClickListener(null);
    btEditView = null;
    btNewView.setOnClickListener(null);
    btNewView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
  }
}
