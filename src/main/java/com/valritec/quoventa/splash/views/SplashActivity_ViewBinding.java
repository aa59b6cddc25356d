/*
 * Looks up the version TextView by id under the given root, which defaults to the window decor
 * view, and stores it in SplashActivity.t_version; unbind clears that field and throws on a second
 * call.
 */
package com.valritec.quoventa.splash.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.t_version = Utils.findRequiredViewAsType(source, R.id.t_version, "field 't_version'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.t_version = null;
  }
}
