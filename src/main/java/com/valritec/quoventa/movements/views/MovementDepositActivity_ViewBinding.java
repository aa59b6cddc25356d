/*
 * Wires MovementDepositActivity to its layout through ButterKnife. The constructor finds both
 * EditText fields and the back and submit buttons by id and routes their clicks to goBack and
 * submit through debouncing listeners. unbind undoes this and may be called only once.
 */
package com.valritec.quoventa.movements.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class MovementDepositActivity_ViewBinding implements Unbinder {

    private MovementDepositActivity target;

    private View ibtBackView;
    private View btSubmitView;

    public MovementDepositActivity_ViewBinding(MovementDepositActivity target) {
        // Uses the window's decor view as the root, so all ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MovementDepositActivity_ViewBinding(final MovementDepositActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so the
        // layout must contain both fields.
        target.et_value = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'et_value'", EditText.class);
        target.et_concept = Utils.findRequiredViewAsType(source, R.id.et_concept, "field 'et_concept'", EditText.class);

        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        ibtBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a
        // double tap from running goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
        btSubmitView = view;
        // The same debouncing keeps a double tap on submit from saving and sending the deposit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        MovementDepositActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_value = null;
        target.et_concept = null;

        // Removing the listeners stops later clicks from reaching the unbound activity.
        ibtBackView.setOnClickListener(null);
        ibtBackView = null;
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
    }
}
