/*
 * Declares goBack, six setters (setEmployee, setAccess, setParams, setPassword, setOpening,
 * setNew), and setClose and get, whose outcomes arrive as JSONObject results.
 */
package com.valritec.quoventa.routes.settings.views;

import org.json.JSONObject;

public interface RoutesSettingsMenuView {
    void goBack();
    void setClose();
    void closeResult(JSONObject jsonRequestResult);
    void setEmployee();
    void setAccess();
    void setParams();
    void setPassword();
    void setOpening();
    void setNew();
    void get();
    void getResult(JSONObject jsonRequestResult);
}
