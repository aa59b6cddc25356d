/*
 * Declares the same five methods as RoutesSettingsAccessSubView: goBack, goSelect, download,
 * downloadResult and showList.
 */
package com.valritec.quoventa.routes.settings.views;

import org.json.JSONObject;

public interface RoutesSettingsAccessView {
    void goBack();
    void goSelect(int option);
    void download();
    void downloadResult(JSONObject jsonRequestResult);
    void showList();
}
