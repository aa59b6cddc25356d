/*
 * Connects PrinterTemplateActivity to its layout: it fills the four text-field references from the
 * view tree and routes taps on the back and next buttons to goBack and submit. unbind undoes all
 * of this exactly once.
 */
package com.valritec.quoventa.printer.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class PrinterTemplateActivity_ViewBinding implements Unbinder {
  private PrinterTemplateActivity target;

  private View ibtBackView;

  private View btNextView;

  public PrinterTemplateActivity_ViewBinding(PrinterTemplateActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PrinterTemplateActivity_ViewBinding(final PrinterTemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or of the wrong type, so a layout missing
    // any of these views fails right here.
    target.et_identification = Utils.findRequiredViewAsType(source, R.id.et_identification, "field 'et_identification'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap on next doesn't submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'submit'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    PrinterTemplateActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_identification = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
