/*
 * Connects MenuActivity to its layout. The constructor looks up t_user and t_version as required
 * TextViews and attaches a debounced click on ibt_back that calls goBack; unbind undoes all three.
 * Required lookups throw, naming the field or method, when an id is absent from the layout.
 */
package com.valritec.quoventa.menu.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View ibtBackView;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    target.t_user = Utils.findRequiredViewAsType(source, R.id.t_user, "field 't_user'", TextView.class);
    target.t_version = Utils.findRequiredViewAsType(source, R.id.t_version, "field 't_version'", TextView.class);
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
    MenuActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.t_user = null;
    target.t_version = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
