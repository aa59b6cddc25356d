/*
 * Binds the title text view and the back button of RoutesSettingsAccessSubActivity. The title goes
 * into the activity's t_title_window field, and the button's taps go to goBack through a
 * debouncing listener. unbind clears the field, detaches the listener and drops the target, and a
 * second call throws.
 */
package com.valritec.quoventa.routes.settings.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesSettingsAccessSubActivity_ViewBinding implements Unbinder {
  private RoutesSettingsAccessSubActivity target;

  private View ibtBack;

  public RoutesSettingsAccessSubActivity_ViewBinding(RoutesSettingsAccessSubActivity target) {
    // Uses the decor view as the root, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RoutesSettingsAccessSubActivity_ViewBinding(final RoutesSettingsAccessSubActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView. The text names the field in the error.
    target.t_title_window = Utils.findRequiredViewAsType(source, R.id.t_title_window, "field 't_title_window'", TextView.class);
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
    // Kept in a local variable so the activity's field can still be cleared after this.target is
    // set to null.
    RoutesSettingsAccessSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the view that is no longer bound.
    target.t_title_window = null;

    ibtBack.setOnClickListener(null);
    ibtBack = null;
  }
}
