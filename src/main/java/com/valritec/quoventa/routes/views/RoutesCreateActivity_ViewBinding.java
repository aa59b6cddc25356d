/*
 * Binds RoutesCreateActivity's seven EditText fields and its back and next buttons from a view
 * hierarchy. Clicks on the buttons reach goBack and goNext through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as the source. unbind clears the
 * fields and both listeners, and it may run only once per binding.
 */
package com.valritec.quoventa.routes.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritec.quoventa.R;

/**
 * RoutesCreateActivity_ViewBinding
 * Enlace de vistas de RoutesCreateActivity
 */
public class RoutesCreateActivity_ViewBinding implements Unbinder {

    /*******************************
     * Variables de las vistas
     *******************************/

    private RoutesCreateActivity target;
    /**
     * Kept so unbind can detach the listener from the same view later.
     */
    private View ibtBackView;
    private View btNextView;


    public RoutesCreateActivity_ViewBinding(RoutesCreateActivity target) {
        // Delegates with the window's decor view, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public RoutesCreateActivity_ViewBinding(final RoutesCreateActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: ButterKnife throws if the id is absent or the view is not an
        // EditText. The description string names the field in that error.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_tasa_1 = Utils.findRequiredViewAsType(source, R.id.et_tasa_1, "field 'et_tasa_1'", EditText.class);
        target.et_tasa_2 = Utils.findRequiredViewAsType(source, R.id.et_tasa_2, "field 'et_tasa_2'", EditText.class);
        target.et_tasa_3 = Utils.findRequiredViewAsType(source, R.id.et_tasa_3, "field 'et_tasa_3'", EditText.class);
        target.et_tasa_4 = Utils.findRequiredViewAsType(source, R.id.et_tasa_4, "field 'et_tasa_4'", EditText.class);
        target.et_tasa_5 = Utils.findRequiredViewAsType(source, R.id.et_tasa_5, "field 'et_tasa_5'", EditText.class);
        target.et_investment = Utils.findRequiredViewAsType(source, R.id.et_investment, "field 'et_investment'", EditText.class);

        /**
         * Método que se ejecuta cuando se aprieta el botón para atrás
         */
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'goBack'");
        ibtBackView = view;
        // The debouncing listener drops clicks that come in rapid succession, so a quick double
        // tap does not call goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });

        /**
         * Método que se ejecuta cuando se envia el formulario
         */
        view = Utils.findRequiredView(source, R.id.bt_next, "method 'goNext'");
        btNextView = view;
        // The same debouncing applies to next, so goNext, and with it the launch of
        // RoutesDaysActivity, is not repeated by a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goNext();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and the field is set to null before clearing, so a second unbind
        // finds null and throws instead of touching cleared views.
        RoutesCreateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_name = null;
        target.et_tasa_1 = null;
        target.et_tasa_2 = null;
        target.et_tasa_3 = null;
        target.et_tasa_4 = null;
        target.et_tasa_5 = null;
        target.et_investment = null;

        // Removing the listeners drops the anonymous classes that hold the activity, before the
        // view references are cleared.
        ibtBackView.setOnClickListener(null);
        ibtBackView = null;
        btNextView.setOnClickListener(null);
        btNextView = null;

    }
}
