/*
 * Connects the ibt_back view in the activity's layout to goBack through a debounced click
 * listener. unbind removes that listener and drops both references, and a second unbind throws
 * IllegalStateException.
 */
package com.valritec.quoventa.routes.settings.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesSettingsMenuActivity_ViewBinding implements Unbinder {
    private RoutesSettingsMenuActivity target;

    private View ibtBackView;

    public RoutesSettingsMenuActivity_ViewBinding(RoutesSettingsMenuActivity target) {
        // Searches from the window's decor view, so the whole inflated layout is in scope for the
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public RoutesSettingsMenuActivity_ViewBinding(final RoutesSettingsMenuActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        ibtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ibtBackView.setOnClickListener(null);
        ibtBackView = null;
    }
}
