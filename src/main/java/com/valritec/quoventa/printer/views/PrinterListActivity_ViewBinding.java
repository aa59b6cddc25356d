/*
 * Connects PrinterListActivity's back and save buttons to its goBack and saveSelected methods
 * through Butter Knife, and removes that wiring on unbind. The constructor looks up both views by
 * id under the given root and installs debouncing click listeners on them. unbind drops the
 * listeners and references and may run only once.
 */
package com.valritec.quoventa.printer.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class PrinterListActivity_ViewBinding implements Unbinder {
  private PrinterListActivity target;

  private View ibtBackView;

  private View btSaveView;

  public PrinterListActivity_ViewBinding(PrinterListActivity target) {
    // The window's decor view is used as the root; onCreate calls setContentView before
    // ButterKnife.bind, so both ids exist by then.
    this(target, target.getWindow().getDecorView());
  }

  public PrinterListActivity_ViewBinding(final PrinterListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'saveSelected'");
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSelected();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
