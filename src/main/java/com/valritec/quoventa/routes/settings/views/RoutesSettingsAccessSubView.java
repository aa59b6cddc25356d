/*
 * Declares goBack, goSelect(int option), showList, and download with its JSONObject downloadResult
 * callback.
 */
package com.valritec.quoventa.routes.settings.views;

import org.json.JSONObject;

public interface RoutesSettingsAccessSubView {
    void goBack();
    void goSelect(int option);
    void download();
    void downloadResult(JSONObject jsonRequestResult);
    void showList();
}
