package com.valritec.quoventa.order.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

/**
 * Connects the layout views to the activity's fields and click handlers. Each clickable view is
 * kept so unbind can detach its listener.
 */
public class OrderKeyboardActivity_ViewBinding implements Unbinder {
  private OrderKeyboardActivity target;

  private View view7f0a00ea;

  private View view7f0a0052;

  private View view7f0a0053;

  private View view7f0a0054;

  private View view7f0a0055;

  private View view7f0a0056;

  private View view7f0a0057;

  private View view7f0a0058;

  private View view7f0a0059;

  private View view7f0a005a;

  private View view7f0a0051;

  private View view7f0a0067;

  private View view7f0a007f;

  private View view7f0a00f1;

  private View view7f0a00f5;

  private View view7f0a005b;

  public OrderKeyboardActivity_ViewBinding(OrderKeyboardActivity target) {
    // Looks views up under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderKeyboardActivity_ViewBinding(final OrderKeyboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout. The
    // typed variant also throws if the view has a different class. Binding therefore fails at once
    // instead of leaving a null field.
    target.et_quantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'et_quantity'", EditText.class);
    target.t_resume = Utils.findRequiredViewAsType(source, R.id.t_resume, "field 't_resume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    view7f0a00ea = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. This keeps a quick double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "method 'set1'");
    view7f0a0052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "method 'set2'");
    view7f0a0053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set2();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "method 'set3'");
    view7f0a0054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set3();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "method 'set4'");
    view7f0a0055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set4();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "method 'set5'");
    view7f0a0056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set5();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "method 'set6'");
    view7f0a0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set6();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7, "method 'set7'");
    view7f0a0058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set7();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "method 'set8'");
    view7f0a0059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set8();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "method 'set9'");
    view7f0a005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set9();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_0, "method 'set0'");
    view7f0a0051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set0();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "method 'setDel'");
    view7f0a0067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_point, "method 'setPoint'");
    view7f0a007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_left, "method 'leftValue'");
    view7f0a00f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftValue();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_right, "method 'rightValue'");
    view7f0a00f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightValue();
      }
    });
    // The add button calls save, which writes the cart rows and closes the screen on success.
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'save'");
    view7f0a005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    OrderKeyboardActivity target = this.target;
    // Unbind may run only once. A second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields and listeners drops the references between the views and the
    // activity.
    target.et_quantity = null;
    target.t_resume = null;

    view7f0a00ea.setOnClickListener(null);
    view7f0a00ea = null;
    view7f0a0052.setOnClickListener(null);
    view7f0a0052 = null;
    view7f0a0053.setOnClickListener(null);
    view7f0a0053 = null;
    view7f0a0054.setOnClickListener(null);
    view7f0a0054 = null;
    view7f0a0055.setOnClickListener(null);
    view7f0a0055 = null;
    view7f0a0056.setOnClickListener(null);
    view7f0a0056 = null;
    view7f0a0057.setOnClickListener(null);
    view7f0a0057 = null;
    view7f0a0058.setOnClickListener(null);
    view7f0a0058 = null;
    view7f0a0059.setOnClickListener(null);
    view7f0a0059 = null;
    view7f0a005a.setOnClickListener(null);
    view7f0a005a = null;
    view7f0a0051.setOnClickListener(null);
    view7f0a0051 = null;
    view7f0a0067.setOnClickListener(null);
    view7f0a0067 = null;
    view7f0a007f.setOnClickListener(null);
    view7f0a007f = null;
    view7f0a00f1.setOnClickListener(null);
    view7f0a00f1 = null;
    view7f0a00f5.setOnClickListener(null);
    view7f0a00f5 = null;
    view7f0a005b.setOnClickListener(null);
    view7f0a005b = null;
  }
}
