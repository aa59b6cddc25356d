/*
 * Declares the callbacks of a payments report screen: date picking, filter panel control, back
 * navigation, downloading with its JSON result, and list item clicks.
 */
package com.valritec.quoventa.reports.payments.views;

import org.json.JSONObject;

public interface  ReportPaymentsView {
    public void setDate1();
    public void setDate2();
    public void showFilter();
    public void hideFilter();
    public void OkFilter();
    public void goBack();
    public void downloadResult(JSONObject json);
    public void download();
    public void onItemClick(int position);
}
