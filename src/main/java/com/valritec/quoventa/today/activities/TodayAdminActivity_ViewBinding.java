/*
 * Connects TodayAdminActivity to its layout. It looks up the card and title views into the
 * activity's fields and attaches click listeners that call goBack, goPayments, goLoans, goExpenses
 * and changeDate. The clickable views are kept so that unbind can detach their listeners and clear
 * every reference, after which the binding cannot be reused.
 */
package com.valritec.quoventa.today.activities;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class TodayAdminActivity_ViewBinding implements Unbinder{
    private TodayAdminActivity target;

    private View ibtBackView;
    private View btPaymentsView;
    private View btLoansView;
    private View btExpensesView;
    private View btDateView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public TodayAdminActivity_ViewBinding(TodayAdminActivity target){
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: Utils throws if an id is absent from source, naming the field or
     * method in the message.
     */
    public TodayAdminActivity_ViewBinding(final TodayAdminActivity target, View source){
        this.target = target;

        View view;
        target.cv_list = Utils.findRequiredViewAsType(source, R.id.cv_list, "field 'cv_list'", CardView.class);
        target.t_title_window = Utils.findRequiredViewAsType(source, R.id.t_title_window, "field 't_title_window'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        ibtBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers the
        // action once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_payments, "method 'goPayments'");
        btPaymentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.goPayments();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_loans, "method 'goLoans'");
        btLoansView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.goLoans();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_expenses, "method 'goExpenses'");
        btExpensesView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.goExpenses();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_date, "method 'changeDate'");
        btDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.changeDate();
            }
        });
    }

    @Override
    public void unbind(){
        TodayAdminActivity target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cv_list = null;
        target.t_title_window = null;

        ibtBackView.setOnClickListener(null);
        ibtBackView = null;
        btPaymentsView.setOnClickListener(null);
        btPaymentsView = null;
        btLoansView.setOnClickListener(null);
        btLoansView = null;
        btExpensesView.setOnClickListener(null);
        btExpensesView = null;
        btDateView.setOnClickListener(null);
        btDateView = null;
    }
}
