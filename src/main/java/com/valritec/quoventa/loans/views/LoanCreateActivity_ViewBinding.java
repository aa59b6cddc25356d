/*
 * Connects LoanCreateActivity to its layout. Each required view is looked up by id and stored in
 * the activity's field, and a click listener on each clickable view forwards to the matching
 * activity method. unbind reverses all of this once, clearing the fields and detaching the
 * listeners; a second unbind throws.
 */
package com.valritec.quoventa.loans.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class LoanCreateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private LoanCreateActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View btDateView;

  private View ibtBackView;

  private View btNextView;

  private View ibtFrecuencyLeftView;

  private View ibtFrecuencyRightView;

  private View ibtInterestLeftView;

  private View ibtInterestRightView;

  /**
   * Uses the window's decor view as the search root, so the activity must set its content view
   * before binding, as onCreate does.
   */
  public LoanCreateActivity_ViewBinding(LoanCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanCreateActivity_ViewBinding(final LoanCreateActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when the id is missing from the layout or the view has
    // another type.
    target.et_frecuency = Utils.findRequiredViewAsType(source, R.id.et_frecuency, "field 'et_frecuency'", EditText.class);
    target.et_interest = Utils.findRequiredViewAsType(source, R.id.et_interest, "field 'et_interest'", EditText.class);
    target.et_neto = Utils.findRequiredViewAsType(source, R.id.et_neto, "field 'et_neto'", EditText.class);
    target.et_num_quotas = Utils.findRequiredViewAsType(source, R.id.et_num_quotas, "field 'et_num_quotas'", EditText.class);
    // bt_date is looked up once and serves both as a field and as the click target for
    // showDatepicker.
    view = Utils.findRequiredView(source, R.id.bt_date, "field 'bt_date' and method 'showDatepicker'");
    target.bt_date = Utils.castView(view, R.id.bt_date, "field 'bt_date'", Button.class);
    btDateView = view;
    // DebouncingOnClickListener filters near-simultaneous repeat clicks, so a quick double tap on
    // a button runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatepicker();
      }
    });
    target.t_resume = Utils.findRequiredViewAsType(source, R.id.t_resume, "field 't_resume'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.ibt_frecuency_left, "method 'selectFrecuencyLeft'");
    ibtFrecuencyLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFrecuencyLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_frecuency_right, "method 'selectFrecuencyRight'");
    ibtFrecuencyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFrecuencyRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_interest_left, "method 'selectInterestLeft'");
    ibtInterestLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectInterestLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_interest_right, "method 'selectInterestRight'");
    ibtInterestRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectInterestRight();
      }
    });
  }

  @Override
  public void unbind() {
    LoanCreateActivity target = this.target;
    // Guards against a second unbind once target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_frecuency = null;
    target.et_interest = null;
    target.et_neto = null;
    target.et_num_quotas = null;
    target.bt_date = null;
    target.t_resume = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    btDateView.setOnClickListener(null);
    btDateView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    ibtFrecuencyLeftView.setOnClickListener(null);
    ibtFrecuencyLeftView = null;
    ibtFrecuencyRightView.setOnClickListener(null);
    ibtFrecuencyRightView = null;
    ibtInterestLeftView.setOnClickListener(null);
    ibtInterestLeftView = null;
    ibtInterestRightView.setOnClickListener(null);
    ibtInterestRightView = null;
  }
}
