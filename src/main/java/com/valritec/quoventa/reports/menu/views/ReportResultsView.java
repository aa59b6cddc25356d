/*
 * Lists what a report results screen answers to: back, the download and its result, the date
 * filter and row taps.
 */
package com.valritec.quoventa.reports.menu.views;

import org.json.JSONObject;

public interface ReportResultsView {
    void goBack();
     void downloadResult(JSONObject response, String reportType);
     void download();

     void showFilter();
     void hideFilter();

     void setDate1();

     void setDate2();

     void OkFilter();

     void onItemClick(int position);
}
