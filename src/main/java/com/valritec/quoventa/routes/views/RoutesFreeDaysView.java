package com.valritec.quoventa.routes.views;

/**
 * RoutesFreeDaysView
 * Vista de creación de rutas, dias libres
 */
public interface RoutesFreeDaysView {
    /**
     * Single action that continues past the free days step.
     */
    void goNext();
}
