package com.valritec.quoventa.routes.views;

/**
 * RoutesEmptyView
 * Vista cuando el usuario no ha creado rutas
 */
public interface RoutesEmptyView {
    void goBack();
    /**
     * In RoutesEmptyActivity, this opens the creation form with no extras, so a new route is
     * created.
     */
    void goCreate();
}
