package com.valritec.quoventa.payments.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

/**
 * ButterKnife binding for the keypad screen. It looks up each view by id, wires its click to a
 * target method, and keeps every wired view so unbind can detach it.
 */
public class KeyBoardActivity_ViewBinding implements Unbinder {
  private KeyBoardActivity target;

  /**
   * Each of these fields holds one clicked view, only so that unbind can clear its listener.
   */
  private View view2131361874;

  private View view2131361875;

  private View view2131361876;

  private View view2131361877;

  private View view2131361878;

  private View view2131361879;

  private View view2131361880;

  private View view2131361881;

  private View view2131361882;

  private View view2131361873;

  private View view2131361895;

  private View view2131361919;

  private View view2131362033;

  private View view2131362037;

  private View view2131361932;

  private View view2131361905;

  private View view2131362028;

  public KeyBoardActivity_ViewBinding(KeyBoardActivity target) {
    // Resolves ids against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist in the layout. The required lookups throw at bind time otherwise,
   * and the string names the field or method in that error.
   */
  public KeyBoardActivity_ViewBinding(final KeyBoardActivity target, View source) {
    this.target = target;

    View view;
    // Also throws if the view is not of the requested type.
    target.et_value = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'et_value'", EditText.class);
    target.t_balance = Utils.findRequiredViewAsType(source, R.id.t_balance, "field 't_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_close, "method 'goBack'");
    view2131362028 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, which limits
    // double taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_1, "method 'set1'");
    view2131361874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_2, "method 'set2'");
    view2131361875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set2();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3, "method 'set3'");
    view2131361876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set3();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4, "method 'set4'");
    view2131361877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set4();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_5, "method 'set5'");
    view2131361878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set5();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_6, "method 'set6'");
    view2131361879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set6();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_7, "method 'set7'");
    view2131361880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set7();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_8, "method 'set8'");
    view2131361881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set8();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_9, "method 'set9'");
    view2131361882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set9();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_0, "method 'set0'");
    view2131361873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set0();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "method 'setDel'");
    view2131361895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_point, "method 'setPoint'");
    view2131361919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_left, "method 'leftValue'");
    view2131362033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftValue();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_right, "method 'rightValue'");
    view2131362037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightValue();
      }
    });
    // Submit goes through savePayment, which builds and stores the payment and only then calls
    // submit.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'savePayment'");
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_info, "method 'goDetails'");
    view2131361905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetails();
      }
    });
  }

  @Override
  public void unbind() {
    KeyBoardActivity target = this.target;
    // A binding can be cleared only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's view references so the activity no longer points at the views.
    target.et_value = null;
    target.t_balance = null;

    // Removes each listener, because the anonymous listeners hold the target and would otherwise
    // keep it reachable from the views.
    view2131362028.setOnClickListener(null);
    view2131362028 = null;
    view2131361874.setOnClickListener(null);
    view2131361874 = null;
    view2131361875.setOnClickListener(null);
    view2131361875 = null;
    view2131361876.setOnClickListener(null);
    view2131361876 = null;
    view2131361877.setOnClickListener(null);
    view2131361877 = null;
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
    view2131361879.setOnClickListener(null);
    view2131361879 = null;
    view2131361880.setOnClickListener(null);
    view2131361880 = null;
    view2131361881.setOnClickListener(null);
    view2131361881 = null;
    view2131361882.setOnClickListener(null);
    view2131361882 = null;
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131361895.setOnClickListener(null);
    view2131361895 = null;
    view2131361919.setOnClickListener(null);
    view2131361919 = null;
    view2131362033.setOnClickListener(null);
    view2131362033 = null;
    view2131362037.setOnClickListener(null);
    view2131362037 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131361905.setOnClickListener(null);
    view2131361905 = null;
  }
}
