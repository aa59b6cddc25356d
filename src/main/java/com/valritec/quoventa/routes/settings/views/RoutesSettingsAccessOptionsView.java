/*
 * Declares goBack, changeValue(int), showList, and submit and download, each answered by a result
 * method taking a JSONObject.
 */
package com.valritec.quoventa.routes.settings.views;

import org.json.JSONObject;

public interface RoutesSettingsAccessOptionsView {
    void goBack();
    void changeValue(int value);
    void submit();
    void submit_result(JSONObject jsonRequestResult);
    void download();
    void downloadResult(JSONObject jsonRequestResult);
    void showList();
}
