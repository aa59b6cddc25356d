/*
 * Wires the back button of MovementMenuActivity to goBack through a debouncing click listener. No
 * views are assigned to fields because the activity looks up its list itself. unbind removes the
 * listener and throws if called a second time.
 */
package com.valritec.quoventa.movements.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class MovementMenuActivity_ViewBinding implements Unbinder {

    private MovementMenuActivity target;

    private View ibtBackView;

    public MovementMenuActivity_ViewBinding(MovementMenuActivity target) {
        // The decor view is the search root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MovementMenuActivity_ViewBinding(final MovementMenuActivity target, View source) {
        this.target = target;

        View view;

        // Throws if the layout has no ibt_back view.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        ibtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        MovementMenuActivity target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        ibtBackView.setOnClickListener(null);
        ibtBackView = null;

    }
}
