/*
 * Connects PrinterSizeActivity to its layout: it finds the back and save buttons by id and routes
 * their clicks to goBack and setSize, ignoring repeat clicks within the same frame. unbind removes
 * both listeners and drops the view references.
 */
package com.valritec.quoventa.printer.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class PrinterSizeActivity_ViewBinding implements Unbinder {
  private PrinterSizeActivity target;

  private View ibt_back;

  private View bt_save;

  public PrinterSizeActivity_ViewBinding(PrinterSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrinterSizeActivity_ViewBinding(final PrinterSizeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibt_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'setSize'");
    bt_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSize();
      }
    });
  }

  @Override
  public void unbind() {
    PrinterSizeActivity target = this.target;
    // target doubles as the bound flag. It is nulled right after this check, so a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ibt_back.setOnClickListener(null);
    ibt_back = null;
    bt_save.setOnClickListener(null);
    bt_save = null;
  }
}
