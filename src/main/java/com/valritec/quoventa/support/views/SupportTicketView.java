/*
 * Declares a support ticket screen's download-and-result pair, its navigation and option
 * selection.
 */
package com.valritec.quoventa.support.views;

import org.json.JSONObject;

public interface SupportTicketView{

    void download();

    void downloadResult(JSONObject result);

    void goBack();

    void goHistory();

    void selectOption(int position);
}
