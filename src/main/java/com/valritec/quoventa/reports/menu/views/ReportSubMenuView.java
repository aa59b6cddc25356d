/*
 * Declares the back action and the list display that a report submenu screen implements.
 */
package com.valritec.quoventa.reports.menu.views;

public interface ReportSubMenuView {
    void goBack();
    void showList();
}
