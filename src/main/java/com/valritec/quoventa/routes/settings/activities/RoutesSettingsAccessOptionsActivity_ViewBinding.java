/*
 * Binds the back button of RoutesSettingsAccessOptionsActivity to goBack and the submit button to
 * submit. Both use debouncing listeners, so rapid repeat taps are ignored. unbind detaches both
 * listeners and clears the target, and calling it again throws.
 */
package com.valritec.quoventa.routes.settings.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesSettingsAccessOptionsActivity_ViewBinding implements Unbinder {
  private RoutesSettingsAccessOptionsActivity target;

  private View ibtBack;

  private View btSubmit;

  public RoutesSettingsAccessOptionsActivity_ViewBinding(
      RoutesSettingsAccessOptionsActivity target) {
    // Searches for the buttons from the window's decor view, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public RoutesSettingsAccessOptionsActivity_ViewBinding(
      final RoutesSettingsAccessOptionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Throws if the layout has no bt_submit view. Both buttons are required.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    btSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBack.setOnClickListener(null);
    ibtBack = null;
    btSubmit.setOnClickListener(null);
    btSubmit = null;
  }
}
