/*
 * Binds SettingsGpsActivity's back button. The constructor finds the required ibt_back view under
 * the given root and attaches a debounced listener that calls goBack. unbind removes that listener
 * and throws if called again.
 */
package com.valritec.quoventa.settings.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class SettingsGpsActivity_ViewBinding implements Unbinder {
  private SettingsGpsActivity target;

  private View ibtBackView;

  public SettingsGpsActivity_ViewBinding(SettingsGpsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsGpsActivity_ViewBinding(final SettingsGpsActivity target, View source) {
    this.target = target;

    View view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
