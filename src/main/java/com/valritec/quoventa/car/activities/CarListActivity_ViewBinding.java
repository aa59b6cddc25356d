/*
 * Connects CarListActivity's layout views to its fields and click handlers. The constructor looks
 * up each required view under the given root, assigns the search box, the two text views and three
 * buttons, and installs debouncing click listeners on six views that call the matching activity
 * methods. The views that carry listeners are kept in fields so unbind can detach them. unbind
 * clears the activity's bound fields and the listeners, and a second call throws.
 */
package com.valritec.quoventa.car.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  private View btResetView;

  private View btDateView;

  private View btNoteView;

  private View btResumeView;

  private View btSendView;

  private View ibtBackView;

  public CarListActivity_ViewBinding(CarListActivity target) {
    // Uses the window's decor view as root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type; the description string names the field in
    // that error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.t_customer_name = Utils.findRequiredViewAsType(source, R.id.t_customer_name, "field 't_customer_name'", TextView.class);
    target.t_car_value = Utils.findRequiredViewAsType(source, R.id.t_car_value, "field 't_car_value'", TextView.class);
    // bt_reset is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_reset, "field 'bt_reset' and method 'clearAll'");
    target.bt_reset = Utils.castView(view, R.id.bt_reset, "field 'bt_reset'", Button.class);
    btResetView = view;
    // Repeated clicks in quick succession are suppressed, so a double tap runs clearAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_date, "field 'bt_date' and method 'setDeliveryDate'");
    target.bt_date = Utils.castView(view, R.id.bt_date, "field 'bt_date'", Button.class);
    btDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDeliveryDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_note, "field 'bt_note' and method 'setAnnotation'");
    target.bt_note = Utils.castView(view, R.id.bt_note, "field 'bt_note'", Button.class);
    btNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAnnotation();
      }
    });
    // Back, resume and send are only click targets, with no field assigned.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_resume, "method 'goResume'");
    btResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goResume();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'save'");
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    CarListActivity target = this.target;
    // target is set to null below, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.t_customer_name = null;
    target.t_car_value = null;
    target.bt_reset = null;
    target.bt_date = null;
    target.bt_note = null;

    // Removes each listener so the views no longer reference the activity through target.
    btResetView.setOnClickListener(null);
    btResetView = null;
    btDateView.setOnClickListener(null);
    btDateView = null;
    btNoteView.setOnClickListener(null);
    btNoteView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btResumeView.setOnClickListener(null);
    btResumeView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
