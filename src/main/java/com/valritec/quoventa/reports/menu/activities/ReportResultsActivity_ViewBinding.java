/*
 * Connects the views of a ReportResultsActivity layout to that activity's fields, routes clicks on
 * six views to its methods, and later undoes all of it. The constructor looks up each view by id
 * under a source view and casts it to the field's type. It also installs debouncing click
 * listeners and keeps the six clickable views in private fields so unbind can detach their
 * listeners. unbind clears the activity's view fields and those private references, and can run
 * only once per binding.
 */
package com.valritec.quoventa.reports.menu.activities;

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

public class ReportResultsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReportResultsActivity target;

  /**
   * Kept only so unbind can remove the listener; the other five View fields below serve the same
   * purpose.
   */
  private View btDateView;

  private View btDate1View;

  private View btDate2View;

  private View ibtBackView;

  private View ibtPanelCloseView;

  private View btFilterOkView;

  @UiThread
  public ReportResultsActivity_ViewBinding(ReportResultsActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportResultsActivity_ViewBinding(final ReportResultsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another class; the quoted
    // text names the field in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.t_title_window = Utils.findRequiredViewAsType(source, R.id.t_title_window, "field 't_title_window'", TextView.class);
    target.t_title_total = Utils.findRequiredViewAsType(source, R.id.t_title_total, "field 't_title_total'", TextView.class);
    target.t_title_date = Utils.findRequiredViewAsType(source, R.id.t_title_date, "field 't_title_date'", TextView.class);
    target.panel_filter = Utils.findRequiredViewAsType(source, R.id.panel_filter, "field 'panel_filter'", LinearLayout.class);
    // bt_date is both stored on the activity and given a click handler, so it is looked up once as
    // a plain View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_date, "field 'bt_date' and method 'showFilter'");
    target.bt_date = Utils.castView(view, R.id.bt_date, "field 'bt_date'", Button.class);
    btDateView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables it, so a
    // fast double tap calls showFilter once.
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
    target.t_values = Utils.findRequiredViewAsType(source, R.id.t_values, "field 't_values'", TextView.class);
    // The back, panel-close and filter-OK buttons are bound to methods only, so nothing is written
    // to the activity for them.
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

  @Override
  @CallSuper
  public void unbind() {
    ReportResultsActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.t_title_window = null;
    target.t_title_total = null;
    target.t_title_date = null;
    target.panel_filter = null;
    target.bt_date = null;
    target.bt_date_1 = null;
    target.bt_date_2 = null;
    target.t_values = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that point back to the activity.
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
