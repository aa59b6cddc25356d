/*
 * Contract MenuActivity implements: one navigation action per menu entry, plus finish_result for
 * the end-of-day reply JSON.
 */
package com.valritec.quoventa.menu.views;

import org.json.JSONObject;

public interface MenuView {
    void goBack();
    void showList();
    void goMessages();
    void goReports();
    void goExpenses();
    void goTools();
    void goQueue();
    void goSincro();
    void goSettings();
    void goSupport();
    void goLogout();
    void goFinish();
    void finish_result(JSONObject response);
    void goLiquidation();
}
