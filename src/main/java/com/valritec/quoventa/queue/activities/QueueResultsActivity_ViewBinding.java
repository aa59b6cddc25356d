/*
 * Connects a QueueResultsActivity to its layout: it assigns the rv_list RecyclerView and the
 * t_title_window TextView fields, and attaches debouncing click listeners that call goBack for
 * ibt_back and goAll for bt_resend. The findRequired lookups fail when a view is missing or has
 * the wrong type, so the layout must contain all four ids. unbind clears both fields and both
 * listeners.
 */
package com.valritec.quoventa.queue.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class QueueResultsActivity_ViewBinding implements Unbinder {
    private QueueResultsActivity target;

    private View btResendView;

    private View ibtBackView;

    public QueueResultsActivity_ViewBinding(QueueResultsActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public QueueResultsActivity_ViewBinding(final QueueResultsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.t_title_window = Utils.findRequiredViewAsType(source, R.id.t_title_window, "field 't_title_window'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        ibtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_resend, "method 'goAll'");
        btResendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAll();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local so this.target can be cleared at once, which makes a
        // second unbind throw.
        QueueResultsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.t_title_window = null;

        ibtBackView.setOnClickListener(null);
        ibtBackView = null;
        btResendView.setOnClickListener(null);
        btResendView = null;
    }
}
