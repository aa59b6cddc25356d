/*
 * Binds the payments report screen's views and click handlers onto a ReportPaymentsActivity, and
 * undoes that binding on demand. The constructor finds each id under a root view and assigns the
 * typed views to the activity's fields. It also attaches debounced listeners that forward taps to
 * showFilter, setDate1, setDate2, goBack, hideFilter and OkFilter. The clickable views are kept in
 * private fields so unbind can detach their listeners before nulling everything it set.
 */
package com.valritec.quoventa.reports.payments.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class ReportPaymentsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it first, so it also marks whether the binding is
   * still live.
   */
  private ReportPaymentsActivity target;

  private View btDateView;

  private View btDate1View;

  private View btDate2View;

  private View ibtBackView;

  private View ibtPanelCloseView;

  private View btFilterOkView;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity's window are
   * found; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public ReportPaymentsActivity_ViewBinding(ReportPaymentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportPaymentsActivity_ViewBinding(final ReportPaymentsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view is
    // not of the given class, so a layout change surfaces here rather than as a later null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.t_title_window = Utils.findRequiredViewAsType(source, R.id.t_title_window, "field 't_title_window'", TextView.class);
    target.t_title_total = Utils.findRequiredViewAsType(source, R.id.t_title_total, "field 't_title_total'", TextView.class);
    target.t_title_date = Utils.findRequiredViewAsType(source, R.id.t_title_date, "field 't_title_date'", TextView.class);
    target.panel_filter = Utils.findRequiredViewAsType(source, R.id.panel_filter, "field 'panel_filter'", LinearLayout.class);
    // bt_date is both a field and a click target, so the view is fetched once, cast for the field
    // and also stored in btDateView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_date, "field 'bt_date' and method 'showFilter'");
    target.bt_date = Utils.castView(view, R.id.bt_date, "field 'bt_date'", Button.class);
    btDateView = view;
    // The debouncing listener drops a tap that arrives before it has reset, so a quick double tap
    // calls showFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_date_1, "field 'bt_date_1' and method 'setDate1'");
    target.bt_date_1 = Utils.castView(view, R.id.bt_date_1, "field 'bt_date_1'", Button.class);
    btDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_date_2, "field 'bt_date_2' and method 'setDate2'");
    target.bt_date_2 = Utils.castView(view, R.id.bt_date_2, "field 'bt_date_2'", Button.class);
    btDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate2();
      }
    });
    // The back, panel-close and filter-ok views only need handlers, so they get no activity field
    // and are reachable only through the private fields.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_panel_close, "method 'hideFilter'");
    ibtPanelCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_filter_ok, "method 'OkFilter'");
    btFilterOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OkFilter();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ReportPaymentsActivity target = this.target;
    // A repeat call throws here, before any of the already nulled view fields below are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.t_title_window = null;
    target.t_title_total = null;
    target.t_title_date = null;
    target.panel_filter = null;
    target.bt_date = null;
    target.bt_date_1 = null;
    target.bt_date_2 = null;

    // Each anonymous handler holds the activity, so listeners are removed before the view
    // references are dropped.
    btDateView.setOnClickListener(null);
    btDateView = null;
    btDate1View.setOnClickListener(null);
    btDate1View = null;
    btDate2View.setOnClickListener(null);
    btDate2View = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    ibtPanelCloseView.setOnClickListener(null);
    ibtPanelCloseView = null;
    btFilterOkView.setOnClickListener(null);
    btFilterOkView = null;
  }
}
