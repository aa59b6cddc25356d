/*
 * Binds the two text views of RoutesExpiredActivity and forwards debounced taps on bt_next and
 * bt_support to onNext and onSupport; unbind reverses this once.
 */
package com.valritec.quoventa.routes.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesExpiredActivity_ViewBinding implements Unbinder {
  private RoutesExpiredActivity target;

  /**
   * Holds the bt_next view only so unbind can detach its listener; the next field does the same
   * for bt_support.
   */
  private View view2131361910;

  private View view2131361933;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  @UiThread
  public RoutesExpiredActivity_ViewBinding(RoutesExpiredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutesExpiredActivity_ViewBinding(final RoutesExpiredActivity target, View source) {
    this.target = target;

    View view;
    target.t_title = Utils.findRequiredViewAsType(source, R.id.t_title, "field 't_title'", TextView.class);
    target.t_sub_text = Utils.findRequiredViewAsType(source, R.id.t_sub_text, "field 't_sub_text'", TextView.class);
    // Neither button has an activity field, so only a click handler is attached; a missing id
    // fails the lookup with the quoted description.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onNext'");
    view2131361910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_support, "method 'onSupport'");
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupport();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RoutesExpiredActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.t_title = null;
    target.t_sub_text = null;

    view2131361910.setOnClickListener(null);
    view2131361910 = null;
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
  }
}
