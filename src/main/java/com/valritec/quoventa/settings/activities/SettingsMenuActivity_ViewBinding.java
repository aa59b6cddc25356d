/*
 * Binds SettingsMenuActivity's back button. The constructor finds the required ibt_back view and
 * attaches a debounced listener that calls goBack. unbind detaches the listener and clears the
 * activity reference.
 */
package com.valritec.quoventa.settings.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class SettingsMenuActivity_ViewBinding implements Unbinder {
  private SettingsMenuActivity target;

  private View ibtBackView;

  public SettingsMenuActivity_ViewBinding(SettingsMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsMenuActivity_ViewBinding(final SettingsMenuActivity target, View source) {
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
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
