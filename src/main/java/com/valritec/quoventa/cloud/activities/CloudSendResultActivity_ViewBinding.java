/*
 * Connects CloudSendResultActivity's annotated fields and its bt_next click to the inflated
 * layout. The constructor looks up each view by id and assigns it into the activity, and unbind
 * reverses this exactly once.
 */
package com.valritec.quoventa.cloud.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class CloudSendResultActivity_ViewBinding implements Unbinder {

    private CloudSendResultActivity target;

    private View btNextView;

    public CloudSendResultActivity_ViewBinding(CloudSendResultActivity target) {
        // Uses the window's decor view as the lookup root, so the search covers all content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CloudSendResultActivity_ViewBinding(final CloudSendResultActivity target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes the lookup fail at once, with the quoted
        // description naming the field in the error.
        target.t_result = Utils.findRequiredViewAsType(source, R.id.t_result, "field 't_result'", TextView.class);
        target.t_sub_text = Utils.findRequiredViewAsType(source, R.id.t_sub_text, "field 't_sub_text'", TextView.class);
        target.i_image = Utils.findRequiredViewAsType(source, R.id.i_image, "field 'i_image'", ImageView.class);
        btNextView = Utils.findRequiredView(source, R.id.bt_next, "method 'goNext'");
        // The debouncing listener drops extra clicks that arrive in quick succession, so a double
        // tap does not run goNext twice.
        btNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goNext();
            }
        });
    }

    @Override
    public void unbind() {

        CloudSendResultActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.t_result = null;
        target.t_sub_text = null;
        target.i_image = null;

        btNextView.setOnClickListener(null);
        btNextView = null;
    }

}
