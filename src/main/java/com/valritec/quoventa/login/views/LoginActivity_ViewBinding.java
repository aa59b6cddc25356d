/*
 * Connects LoginActivity's layout to its fields and click handlers. The constructor finds each
 * view by ID, stores it in the activity's fields, and sets debounced listeners that call goBack,
 * goCreate, goSupport and submit. unbind reverses this once, clearing the fields and removing the
 * listeners.
 */
package com.valritec.quoventa.login.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept so that unbind can detach this listener.
     */
    private View ibtCloseView;

    private View btCreateView;

    private View btSupportView;

    private View btSubmitView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the ID is absent or the view has the wrong type, and
        // name the field in the message.
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.t_version = Utils.findRequiredViewAsType(source, R.id.t_version, "field 't_version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibt_close, "method 'goBack'");
        ibtCloseView = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so a double tap on a
        // button runs its action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_create, "method 'goCreate'");
        btCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCreate();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_support, "method 'goSupport'");
        btSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSupport();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
        btSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as used even if a later step fails.
        this.target = null;

        target.et_email = null;
        target.et_password = null;
        target.t_version = null;

        ibtCloseView.setOnClickListener(null);
        ibtCloseView = null;
        btCreateView.setOnClickListener(null);
        btCreateView = null;
        btSupportView.setOnClickListener(null);
        btSupportView = null;
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
    }
}
