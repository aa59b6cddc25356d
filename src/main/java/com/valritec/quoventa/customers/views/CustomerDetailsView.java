/*
 * Actions the customer details screen offers: navigation, editing and phone calling.
 */
package com.valritec.quoventa.customers.views;

public interface CustomerDetailsView {
    void goUpdate();
    void goBack();
    void goCall();
    void doCall();
}
