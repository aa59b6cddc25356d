/*
 * Wires OrderKeyboardActivity to its layout with ButterKnife: the constructor looks up the
 * quantity field and summary text, then gives each of 16 buttons (back, digits 0–9, delete, point,
 * left, right, add) a debouncing click listener that calls the matching activity method. Each
 * button view is kept in a field so unbind can detach its listener later. unbind clears the
 * activity's view fields and all listeners once; calling it again throws.
 */
package com.valritec.quoventa.order.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class OrderKeyboardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private OrderKeyboardActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View ibtBackView;

  private View bt1View;

  private View bt2View;

  private View bt3View;

  private View bt4View;

  private View bt5View;

  private View bt6View;

  private View bt7View;

  private View bt8View;

  private View bt9View;

  private View bt0View;

  private View btDelView;

  private View btPointView;

  private View ibtLeftView;

  private View ibtRightView;

  private View btAddView;

  /**
   * Uses the window's decor view as root, so ids are searched in the whole activity layout.
   */
  public OrderKeyboardActivity_ViewBinding(OrderKeyboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderKeyboardActivity_ViewBinding(final OrderKeyboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type; the description string
    // names the field in that error message.
    target.et_quantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'et_quantity'", EditText.class);
    target.t_resume = Utils.findRequiredViewAsType(source, R.id.t_resume, "field 't_resume'", TextView.class);
    // The description names the target method, used only in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks across these buttons, so a quick double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "method 'set1'");
    bt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "method 'set2'");
    bt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set2();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "method 'set3'");
    bt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set3();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "method 'set4'");
    bt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set4();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "method 'set5'");
    bt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set5();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "method 'set6'");
    bt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set6();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7, "method 'set7'");
    bt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set7();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "method 'set8'");
    bt8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set8();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "method 'set9'");
    bt9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set9();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_0, "method 'set0'");
    bt0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set0();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "method 'setDel'");
    btDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDel();
      }
    });
    // The point key goes to setPoint, which allows at most one decimal point.
    view = Utils.findRequiredView(source, R.id.bt_point, "method 'setPoint'");
    btPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_left, "method 'leftValue'");
    ibtLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftValue();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_right, "method 'rightValue'");
    ibtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightValue();
      }
    });
    // The add key calls save, which writes cart entries and may close the activity.
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'save'");
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared first, so a second unbind finds null and throws
    // IllegalStateException.
    OrderKeyboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view fields lets the activity release its references to the layout.
    target.et_quantity = null;
    target.t_resume = null;

    // Listeners are removed before the references are dropped so a later click on these views no
    // longer calls into the activity.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    bt1View.setOnClickListener(null);
    bt1View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
    bt3View.setOnClickListener(null);
    bt3View = null;
    bt4View.setOnClickListener(null);
    bt4View = null;
    bt5View.setOnClickListener(null);
    bt5View = null;
    bt6View.setOnClickListener(null);
    bt6View = null;
    bt7View.setOnClickListener(null);
    bt7View = null;
    bt8View.setOnClickListener(null);
    bt8View = null;
    bt9View.setOnClickListener(null);
    bt9View = null;
    bt0View.setOnClickListener(null);
    bt0View = null;
    btDelView.setOnClickListener(null);
    btDelView = null;
    btPointView.setOnClickListener(null);
    btPointView = null;
    ibtLeftView.setOnClickListener(null);
    ibtLeftView = null;
    ibtRightView.setOnClickListener(null);
    ibtRightView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
