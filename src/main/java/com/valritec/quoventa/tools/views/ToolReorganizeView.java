/*
 * Steps of the reorder flow: load rows, build the order, submit it, handle the reply, save
 * locally.
 */
package com.valritec.quoventa.tools.views;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ToolReorganizeView {

    void goBack();
    void loadData();
    void setOrder();
    void submit(JSONArray jsonArray);
    void submitResult(JSONObject jsonObject);
    void updateLocal();

}
