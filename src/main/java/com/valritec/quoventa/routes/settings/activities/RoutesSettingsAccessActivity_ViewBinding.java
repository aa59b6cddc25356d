/*
 * Links the back button of RoutesSettingsAccessActivity to its goBack method through a debouncing
 * click listener, which ignores rapid repeat taps. unbind detaches the listener and drops the
 * references, and calling unbind a second time throws.
 */
package com.valritec.quoventa.routes.settings.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesSettingsAccessActivity_ViewBinding implements Unbinder {
  private RoutesSettingsAccessActivity target;

  private View ibtBack;

  public RoutesSettingsAccessActivity_ViewBinding(RoutesSettingsAccessActivity target) {
    // Uses the window's decor view as the root, so the button is searched for in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RoutesSettingsAccessActivity_ViewBinding(final RoutesSettingsAccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no ibt_back view. The text names the method that needed it and
    // appears in the error.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against unbinding twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibtBack.setOnClickListener(null);
    ibtBack = null;
  }
}
