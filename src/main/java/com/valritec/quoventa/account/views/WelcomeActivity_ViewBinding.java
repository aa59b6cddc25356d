/*
 * Binds a WelcomeActivity to its layout by finding the create button under a source view. Its
 * clicks go through a debouncing listener to goCreateRoute. unbind removes that listener and
 * clears both references, and calling it twice throws IllegalStateException.
 */
package com.valritec.quoventa.account.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View btCreateView;

  /**
   * Looks up views under the window's decor view, so the layout must be set first.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_create, "method 'goCreateRoute'");
    btCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCreateRoute();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btCreateView.setOnClickListener(null);
    btCreateView = null;
  }
}
