/*
 * Connects KeyBoardActivity to its layout with ButterKnife: the constructor writes the amount and
 * balance views into the activity's fields and gives each of its 17 buttons a
 * DebouncingOnClickListener that calls the matching activity method, keeping each button view in a
 * field. unbind reverses this once, removing every listener and clearing the activity's two view
 * fields.
 */
package com.valritec.quoventa.payments.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class KeyBoardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null is how a second unbind is detected.
   */
  private KeyBoardActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove the listener set on it.
   */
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

  private View btSubmitView;

  private View btInfoView;

  private View ibtCloseView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before ButterKnife.bind.
   */
  public KeyBoardActivity_ViewBinding(KeyBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each anonymous listener can call into it; ids are looked up under source.
   */
  public KeyBoardActivity_ViewBinding(final KeyBoardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or of another type, so a layout without these views fails here rather than at the
    // first setText.
    target.et_value = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'et_value'", EditText.class);
    target.t_balance = Utils.findRequiredViewAsType(source, R.id.t_balance, "field 't_balance'", TextView.class);
    // findRequiredView fails the same way for buttons, naming the method; the view variable is
    // reused for every button.
    view = Utils.findRequiredView(source, R.id.ibt_close, "method 'goBack'");
    ibtCloseView = view;
    // ButterKnife's DebouncingOnClickListener drops a click on any debounced view while an earlier
    // click's re-enable post to the main thread is still pending, so two taps in one frame run one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // The ten digit keys, bt_1 through bt_0, each call their own setN method, which passes one
    // digit to setValue.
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
    // Delete and point go to handlers that edit s_value themselves; point may still end in
    // setValue.
    view = Utils.findRequiredView(source, R.id.bt_del, "method 'setDel'");
    btDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_point, "method 'setPoint'");
    btPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPoint();
      }
    });
    // The arrow buttons step the amount by whole quotas.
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
    // Submit starts savePayment, which stores the payment and then sends it.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'savePayment'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePayment();
      }
    });
    // Info runs goDetails, which opens customer details for the loan.
    view = Utils.findRequiredView(source, R.id.bt_info, "method 'goDetails'");
    btInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetails();
      }
    });
  }

  /**
   * Can run only once per binding.
   */
  @Override
  public void unbind() {
    KeyBoardActivity target = this.target;
    // A second call throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's et_value and t_balance are null, so keypad methods that call
    // et_value.setText must not run after unbind.
    target.et_value = null;
    target.t_balance = null;

    // Removing each listener drops the reference from the view to this binding and, through
    // target, the activity.
    ibtCloseView.setOnClickListener(null);
    ibtCloseView = null;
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
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    btInfoView.setOnClickListener(null);
    btInfoView = null;
  }
}
