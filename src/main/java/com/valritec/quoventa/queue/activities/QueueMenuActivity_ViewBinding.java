/*
 * Connects the ibt_back view in a QueueMenuActivity's layout to its goBack method through a
 * debouncing click listener, and unbind releases the listener and both references.
 */
package com.valritec.quoventa.queue.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class QueueMenuActivity_ViewBinding implements Unbinder {
    private QueueMenuActivity target;

    private View ibtBackView;

    public QueueMenuActivity_ViewBinding(QueueMenuActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public QueueMenuActivity_ViewBinding(final QueueMenuActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        ibtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ibtBackView.setOnClickListener(null);
        ibtBackView = null;
    }
}
