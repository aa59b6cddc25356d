/*
 * Actions MenuAdminActivity exposes: closing, menu navigation, logout and a handler for the logout
 * reply JSON.
 */
package com.valritec.quoventa.menus.views;

import org.json.JSONObject;

public interface MenuAdminView {
    void goBack();
    void goReports();
    void goExpense();
    void goTools();
    void goSincro();
    void logout();
    void logoutResult(JSONObject response);
}
