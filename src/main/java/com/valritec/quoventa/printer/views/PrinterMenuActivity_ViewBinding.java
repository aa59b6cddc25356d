/*
 * Wires PrinterMenuActivity's back button to goBack through Butter Knife and clears that wiring on
 * unbind. Only the back button is bound here; list rows are handled by the activity's own item
 * listener.
 */
package com.valritec.quoventa.printer.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class PrinterMenuActivity_ViewBinding implements Unbinder {
  private PrinterMenuActivity target;

  private View ibtBackView;

  public PrinterMenuActivity_ViewBinding(PrinterMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrinterMenuActivity_ViewBinding(final PrinterMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ibt_back is absent from the root view.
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
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
