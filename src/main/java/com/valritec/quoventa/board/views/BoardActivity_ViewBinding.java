/*
 * Wires BoardActivity's annotated fields and click handlers to the views of its layout, and undoes
 * that wiring. The constructor finds each id under the source view, stores the views into the
 * activity's fields, and attaches debounced click listeners that call the matching handlers. Each
 * clickable view is kept in a field so that unbind can detach its listener. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.valritec.quoventa.board.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class BoardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BoardActivity target;

  /**
   * Kept only so that unbind can remove the listeners, which is why both create buttons need their
   * own field.
   */
  private View viewBtMenu;
  private View viewBtCreate;
  private View viewBtCreate2;
  private View viewBtResume;
  private View viewBtStatus;
  private View viewIbtWhatsapp;
  private View viewBtSearch;
  private View viewBtDetails;
  private View viewIbtRight;
  private View viewIbtLeft;
  private View viewBtPay;
  private View viewBtNoPay;
  private View viewIbtCalculator;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  public BoardActivity_ViewBinding(BoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoardActivity_ViewBinding(final BoardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so the layout and these fields must stay in step.
    target.t_identification = Utils.findRequiredViewAsType(source, R.id.t_identification, "field 't_identification'", TextView.class);
    target.t_name = Utils.findRequiredViewAsType(source, R.id.t_name, "field 't_name'", TextView.class);
    target.t_address = Utils.findRequiredViewAsType(source, R.id.t_address, "field 't_address'", TextView.class);
    target.t_quota = Utils.findRequiredViewAsType(source, R.id.t_quota, "field 't_quota'", TextView.class);
    target.t_balance = Utils.findRequiredViewAsType(source, R.id.t_balance, "field 't_balance'", TextView.class);
    target.t_frecuency = Utils.findRequiredViewAsType(source, R.id.t_frecuency, "field 't_frecuency'", TextView.class);
    target.t_next_date = Utils.findRequiredViewAsType(source, R.id.t_next_date, "field 't_next_date'", TextView.class);
    target.t_lates = Utils.findRequiredViewAsType(source, R.id.t_lates, "field 't_lates'", TextView.class);
    target.t_pendings = Utils.findRequiredViewAsType(source, R.id.t_pendings, "field 't_pendings'", TextView.class);
    target.t_route = Utils.findRequiredViewAsType(source, R.id.t_route, "field 't_route'", TextView.class);
    target.t_indicator = Utils.findRequiredViewAsType(source, R.id.t_indicator, "field 't_indicator'", TextView.class);
    target.l_empty = Utils.findRequiredViewAsType(source, R.id.l_empty, "field 'l_empty'", LinearLayout.class);
    target.ind_send_fail = Utils.findRequiredViewAsType(source, R.id.ind_send_fail, "field 'ind_send_fail'", ImageView.class);
    target.ind_visit_check = Utils.findRequiredViewAsType(source, R.id.ind_visit_check, "field 'ind_visit_check'", ImageView.class);
    target.l_full = Utils.findRequiredViewAsType(source, R.id.l_full, "field 'l_full'", RelativeLayout.class);
    // One reused local holds each clickable view before it is stored in its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_menu, "method 'goMenu'");
    viewBtMenu = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_create, "method 'goCreate'");
    viewBtCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCreate();
      }
    });
    // bt_create2 is a second button wired to the same goCreate handler.
    view = Utils.findRequiredView(source, R.id.bt_create2, "method 'goCreate'");
    viewBtCreate2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCreate();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_resume, "method 'goResume'");
    viewBtResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goResume();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_status, "method 'goStatus'");
    viewBtStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_whatsapp, "method 'goWhatsapp'");
    viewIbtWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'goSearch'");
    viewBtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_details, "method 'goDetails'");
    viewBtDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDetails();
      }
    });
    // The arrow buttons drive paging through goNext and goPrevious.
    view = Utils.findRequiredView(source, R.id.ibt_right, "method 'goNext'");
    viewIbtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_left, "method 'goPrevious'");
    viewIbtLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'goPay'");
    viewBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_no_pay, "method 'goNoPay'");
    viewBtNoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNoPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_calculator, "method 'goCalculator'");
    viewIbtCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCalculator();
      }
    });
  }

  /**
   * Drops the activity reference first, then nulls every bound field and detaches every listener,
   * so neither side keeps views reachable afterwards.
   */
  @Override
  public void unbind() {
    BoardActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.t_identification = null;
    target.t_name = null;
    target.t_address = null;
    target.t_quota = null;
    target.t_balance = null;
    target.t_frecuency = null;
    target.t_next_date = null;
    target.t_lates = null;
    target.t_pendings = null;
    target.t_route = null;
    target.t_indicator = null;
    target.l_empty = null;
    target.ind_send_fail = null;
    target.ind_visit_check = null;
    target.l_full = null;

    // Each listener is removed by setting null on the stored view, and then the view reference is
    // dropped.
    viewBtMenu.setOnClickListener(null);
    viewBtMenu = null;
    viewBtCreate.setOnClickListener(null);
    viewBtCreate = null;
    viewBtCreate2.setOnClickListener(null);
    viewBtCreate2 = null;
    viewBtResume.setOnClickListener(null);
    viewBtResume = null;
    viewBtStatus.setOnClickListener(null);
    viewBtStatus = null;
    viewIbtWhatsapp.setOnClickListener(null);
    viewIbtWhatsapp = null;
    viewBtSearch.setOnClickListener(null);
    viewBtSearch = null;
    viewBtDetails.setOnClickListener(null);
    viewBtDetails = null;
    viewIbtRight.setOnClickListener(null);
    viewIbtRight = null;
    viewIbtLeft.setOnClickListener(null);
    viewIbtLeft = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
    viewBtNoPay.setOnClickListener(null);
    viewBtNoPay = null;
    viewIbtCalculator.setOnClickListener(null);
    viewIbtCalculator = null;
  }
}
