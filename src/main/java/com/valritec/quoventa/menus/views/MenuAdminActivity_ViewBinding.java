/*
 * Attaches a debounced click listener to ibt_close in MenuAdminActivity's layout that calls
 * goBack. unbind detaches that listener and drops both references; a second unbind throws
 * IllegalStateException.
 */
package com.valritec.quoventa.menus.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class MenuAdminActivity_ViewBinding implements Unbinder {
  private MenuAdminActivity target;

  private View ibtCloseView;

  public MenuAdminActivity_ViewBinding(MenuAdminActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MenuAdminActivity_ViewBinding(final MenuAdminActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_close, "method 'goBack'");
    ibtCloseView = view;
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
    // The target is cleared before the listener is removed, which lets the null check above catch
    // any later call.
    target = null;

    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
  }
}
