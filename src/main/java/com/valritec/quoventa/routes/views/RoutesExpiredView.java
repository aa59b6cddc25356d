/*
 * Declares three no-argument actions: onNext, goRoute and onSupport.
 */
package com.valritec.quoventa.routes.views;

public interface RoutesExpiredView {
    void onNext();
    void goRoute();
    void onSupport();
}
