/*
 * Declares validateFields, goBack and goNext for the route creation form.
 */
package com.valritec.quoventa.routes.views;

public interface RoutesCreateView {
    boolean validateFields();
    void goBack();
    void goNext();
}
