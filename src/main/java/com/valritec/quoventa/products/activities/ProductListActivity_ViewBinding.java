/*
 * Connects ProductListActivity to its layout: it fills the search box, the two text views and the
 * two buttons the activity reads, and routes taps on seven controls to switchMix, doMix, goBack,
 * goCard, goHistory, goFilter and switchKeyNumber. Each clicked view is also kept in a private
 * field so unbind can detach its listener. bt_mix and bt_do_mix act both as fields and as click
 * sources. unbind may run only once.
 */
package com.valritec.quoventa.products.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  private View btMixView;

  private View btDoMixView;

  private View ibtBackView;

  private View btCarView;

  private View btHistoryView;

  private View btFilterView;

  private View btNumView;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Uses the window decor view as the root, so setContentView must come first, which
    // ProductListActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.t_customer_name = Utils.findRequiredViewAsType(source, R.id.t_customer_name, "field 't_customer_name'", TextView.class);
    target.t_car_value = Utils.findRequiredViewAsType(source, R.id.t_car_value, "field 't_car_value'", TextView.class);
    // One lookup serves both the field and the listener; castView throws if the view at bt_mix
    // isn't a Button.
    view = Utils.findRequiredView(source, R.id.bt_mix, "field 'bt_mix' and method 'switchMix'");
    target.bt_mix = Utils.castView(view, R.id.bt_mix, "field 'bt_mix'", Button.class);
    btMixView = view;
    // Debouncing keeps a fast double tap from switching mix mode on and straight back off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchMix();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_do_mix, "field 'bt_do_mix' and method 'doMix'");
    target.bt_do_mix = Utils.castView(view, R.id.bt_do_mix, "field 'bt_do_mix'", Button.class);
    btDoMixView = view;
    // The same debouncing keeps a double tap from launching the order keyboard twice for one mix.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doMix();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // bt_car leads to goCard, the same method onCreate calls directly when an order is being
    // modified.
    view = Utils.findRequiredView(source, R.id.bt_car, "method 'goCard'");
    btCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_history, "method 'goHistory'");
    btHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_filter, "method 'goFilter'");
    btFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFilter();
      }
    });
    // bt_num toggles the search keyboard type through switchKeyNumber.
    view = Utils.findRequiredView(source, R.id.bt_num, "method 'switchKeyNumber'");
    btNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchKeyNumber();
      }
    });
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and detaching each listener removes every link between the
    // view tree and this binding, so no tap reaches the activity after unbind.
    target.et_search = null;
    target.t_customer_name = null;
    target.t_car_value = null;
    target.bt_mix = null;
    target.bt_do_mix = null;

    btMixView.setOnClickListener(null);
    btMixView = null;
    btDoMixView.setOnClickListener(null);
    btDoMixView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    btCarView.setOnClickListener(null);
    btCarView = null;
    btHistoryView.setOnClickListener(null);
    btHistoryView = null;
    btFilterView.setOnClickListener(null);
    btFilterView = null;
    btNumView.setOnClickListener(null);
    btNumView = null;
  }
}
