/*
 * Wires RoutesDaysActivity's back and submit buttons to goBack and submit through debouncing click
 * listeners found in the given view hierarchy. No fields are injected, because the activity looks
 * up its list itself. unbind detaches both listeners and throws IllegalStateException on a second
 * call.
 */
package com.valritec.quoventa.routes.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

public class RoutesDaysActivity_ViewBinding implements Unbinder {

    private RoutesDaysActivity target;
    private View ibtBackView;
    private View btSubmitView;

    public RoutesDaysActivity_ViewBinding(RoutesDaysActivity target) {
        // Delegates using the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public RoutesDaysActivity_ViewBinding(final RoutesDaysActivity target, View source) {
        this.target = target;

        View view;

        /*****************************************
         * Interfaces de botones
         *****************************************/

        /**
         * Método que se ejecuta cuando se aprieta el botón para atrás
         */
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        ibtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });

        /**
         * Método que se ejecuta cuando se aprieta el botón para enviar
         */
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
        // The debouncing listener keeps a rapid double tap from calling submit, and therefore
        // RoutesConnection.create, twice.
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
        // The target is set to null before the listeners are removed, so a repeated unbind fails
        // fast instead of touching cleared views.
        RoutesDaysActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        ibtBackView.setOnClickListener(null);
        ibtBackView = null;
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;

    }
}
