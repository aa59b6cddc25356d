/*
 * Connects RoutesOpeningActivity's layout to its fields and click handlers. The constructor looks
 * up each required view by id, assigns the button and panel fields directly on the activity, and
 * attaches debounced click listeners that call setOpen, setClose, goBack and goNext. unbind
 * reverses this by nulling the fields and listeners so the views no longer point back at the
 * activity, and it may be called only once.
 */
package com.valritec.quoventa.routes.views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesOpeningActivity_ViewBinding implements Unbinder {
  private RoutesOpeningActivity target;

  private View btOpenHourView;

  private View btCloseHourView;

  private View ibtBackView;

  private View btNextView;

  public RoutesOpeningActivity_ViewBinding(RoutesOpeningActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public RoutesOpeningActivity_ViewBinding(final RoutesOpeningActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_open_hour, "field 'bt_open_hour' and method 'setOpen'");
    target.bt_open_hour = Utils.castView(view, R.id.bt_open_hour, "field 'bt_open_hour'", Button.class);
    btOpenHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close_hour, "field 'bt_close_hour' and method 'setClose'");
    target.bt_close_hour = Utils.castView(view, R.id.bt_close_hour, "field 'bt_close_hour'", Button.class);
    btCloseHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClose();
      }
    });
    target.l_automatic = Utils.findRequiredViewAsType(source, R.id.l_automatic, "field 'l_automatic'", LinearLayout.class);
    target.l_manual = Utils.findRequiredViewAsType(source, R.id.l_manual, "field 'l_manual'", LinearLayout.class);
    // The back and next buttons get only listeners, not fields, so only their views are kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'goNext'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
  }

  @Override
  public void unbind() {
    RoutesOpeningActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_open_hour = null;
    target.bt_close_hour = null;
    target.l_automatic = null;
    target.l_manual = null;

    btOpenHourView.setOnClickListener(null);
    btOpenHourView = null;
    btCloseHourView.setOnClickListener(null);
    btCloseHourView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
