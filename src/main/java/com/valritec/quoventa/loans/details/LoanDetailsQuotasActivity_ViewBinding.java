/*
 * Connects the quotas activity to its views. It finds t_values and the back button under a root
 * view and fails if either is missing. Clicks on the button go to goBack through a debouncing
 * listener. unbind clears both links and may run only once.
 */
package com.valritec.quoventa.loans.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class LoanDetailsQuotasActivity_ViewBinding implements Unbinder {
    private LoanDetailsQuotasActivity target;

    private View ibtBackView;

    public LoanDetailsQuotasActivity_ViewBinding(LoanDetailsQuotasActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole screen content.
        this(target, target.getWindow().getDecorView());
    }

    public LoanDetailsQuotasActivity_ViewBinding(final LoanDetailsQuotasActivity target, View source) {
        this.target = target;

        View view;
        target.t_values = Utils.findRequiredViewAsType(source, R.id.t_values, "field 't_values'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        ibtBackView = view;
        // The debouncing listener drops taps that arrive right after an accepted one, so goBack is
        // not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        LoanDetailsQuotasActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.t_values = null;

        ibtBackView.setOnClickListener(null);
        ibtBackView = null;
    }
}
