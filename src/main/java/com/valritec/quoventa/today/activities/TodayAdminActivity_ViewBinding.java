package com.valritec.quoventa.today.activities;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

/**
 * Wires the activity's ButterKnife fields and click handlers. unbind undoes both.
 */
public class TodayAdminActivity_ViewBinding implements Unbinder{
    private TodayAdminActivity target;

    private View view7f0a00ea;
    private View view7f0a007c;
    private View view7f0a0072;
    private View view7f0a006b;
    private View view7f0a0064;

    /**
     * Uses the window's decor view as the root for finding views.
     */
    public TodayAdminActivity_ViewBinding(TodayAdminActivity target){
        this(target, target.getWindow().getDecorView());
    }

    public TodayAdminActivity_ViewBinding(final TodayAdminActivity target, View source){
        this.target = target;

        View view;
        // findRequiredView calls throw if the id is absent from the layout, so the layout must
        // keep every id bound here.
        target.cv_list = Utils.findRequiredViewAsType(source, R.id.cv_list, "field 'cv_list'", CardView.class);
        target.t_title_window = Utils.findRequiredViewAsType(source, R.id.t_title_window, "field 't_title_window'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        view7f0a00ea = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_payments, "method 'goPayments'");
        view7f0a007c = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.goPayments();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_loans, "method 'goLoans'");
        view7f0a0072 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.goLoans();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_expenses, "method 'goExpenses'");
        view7f0a006b = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.goExpenses();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_date, "method 'changeDate'");
        view7f0a0064 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.changeDate();
            }
        });
    }

    @Override
    public void unbind(){
        // A second unbind throws, because target is cleared on the first one.
        TodayAdminActivity target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cv_list = null;
        target.t_title_window = null;

        // Each listener holds the activity through the captured target, so clearing the listeners
        // releases it.
        view7f0a00ea.setOnClickListener(null);
        view7f0a00ea = null;
        view7f0a007c.setOnClickListener(null);
        view7f0a007c = null;
        view7f0a0072.setOnClickListener(null);
        view7f0a0072 = null;
        view7f0a006b.setOnClickListener(null);
        view7f0a006b = null;
        view7f0a0064.setOnClickListener(null);
        view7f0a0064 = null;
    }
}
