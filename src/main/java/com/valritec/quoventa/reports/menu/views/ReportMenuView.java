/*
 * Declares the single back-navigation action a reports menu screen offers.
 */
package com.valritec.quoventa.reports.menu.views;

public interface ReportMenuView {
    void goBack();
}
