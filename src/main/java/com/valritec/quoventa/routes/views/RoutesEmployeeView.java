/*
 * Declares goBack, load, newEmployee, edit, share, enableAll(boolean) and submit, with loadResult
 * and submitResult each receiving a JSONObject reply.
 */
package com.valritec.quoventa.routes.views;

import org.json.JSONObject;

public interface RoutesEmployeeView {
    void goBack();
    void load();
    void loadResult(JSONObject jsonRequestResult);
    void newEmployee();
    void edit();
    void share();
    void enableAll(boolean condition);
    void submit();
    void submitResult(JSONObject jsonRequestResult);
}
