/*
 * Connects RoutesEmptyActivity's ibt_close button to goBack through a debouncing click listener.
 * When only the activity is given, the window's decor view is used as the lookup root. unbind
 * removes that listener once; a second call throws IllegalStateException.
 */
package com.valritec.quoventa.routes.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

/**
 * RoutesEmptyActivity_ViewBinding
 * Enlace de vistas de RoutesEmptyActivity
 */
public class RoutesEmptyActivity_ViewBinding implements Unbinder {

    /*******************************
     * Variables de las vistas
     *******************************/

    private RoutesEmptyActivity target;
    /**
     * Kept so unbind can remove the listener from the same view.
     */
    private View ibtCloseView;

    public RoutesEmptyActivity_ViewBinding(RoutesEmptyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoutesEmptyActivity_ViewBinding(final RoutesEmptyActivity target, View source) {
        this.target = target;

        View view;

        /**
         * Método que se ejecuta cuando se aprieta el botón para atrás
         */
        view = Utils.findRequiredView(source, R.id.ibt_close, "method 'goBack'");
        // The lookup is required, so a layout without ibt_close makes ButterKnife throw when the
        // binding is created.
        ibtCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });

    }

    @Override
    public void unbind() {
        // The target is copied and then set to null first, which makes a second unbind throw.
        RoutesEmptyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        ibtCloseView.setOnClickListener(null);
        ibtCloseView = null;

    }
}
