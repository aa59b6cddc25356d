/*
 * Contract for a screen that loads its data and moves back or forward.
 */
package com.valritec.quoventa.customers.views;

public interface CustomerPositionView {
    void loadData();
    void goBack();
    void goNext();
}
