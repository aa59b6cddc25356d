/*
 * Wires a CreateActivity to its layout. The constructor finds the name, email and password fields
 * and the two buttons under a source view, and stores the fields on the activity. Clicks on the
 * close button go to the activity's goBack, and clicks on the submit button go to submit. The two
 * button views are kept so that unbind can detach their listeners and drop every reference; a
 * second unbind then throws.
 */
package com.valritec.quoventa.account.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class CreateActivity_ViewBinding implements Unbinder {
  private CreateActivity target;

  private View ibtCloseView;
  private View btSubmitView;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set.
   */
  public CreateActivity_ViewBinding(CreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateActivity_ViewBinding(final CreateActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_close, "method 'goBack'");
    ibtCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    CreateActivity target = this.target;
    // A null target marks bindings that were already undone; past this check, the button fields
    // below are still set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_email = null;
    target.et_password = null;

    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
