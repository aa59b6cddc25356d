/*
 * Declares onRefresh, onSelect and onItemClick taking a position, goBack, and download with its
 * JSONObject download_result.
 */
package com.valritec.quoventa.routes.views;

import org.json.JSONObject;

public interface RoutesListView {
    void onRefresh();
    void onSelect(int position);
    void onItemClick(int position);
    void goBack();
    void download();
    void download_result(JSONObject jsonRequestResult);
}
