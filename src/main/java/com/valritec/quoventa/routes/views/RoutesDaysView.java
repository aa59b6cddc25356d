/*
 * Declares list setup (create_list, load_default), validateSelected, goBack, and submit and
 * download, each with a JSONObject result method.
 */
package com.valritec.quoventa.routes.views;

import org.json.JSONArray;
import org.json.JSONObject;

public interface RoutesDaysView {
    boolean validateSelected();
    JSONArray load_default();
    void create_list();
    void goBack();
    void submit();
    void submitResult(JSONObject jsonRequestResult);
    void download();
    void downloadResult(JSONObject jsonRequestResult);
}
