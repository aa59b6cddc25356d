/*
 * Declares screen actions without arguments, plus downloadResult, which receives a server response
 * already parsed into a JSONObject.
 */
package com.valritec.quoventa.today.views;

import org.json.JSONObject;

public interface TodayAdminView {

    void download();

    void goBack();

    void downloadResult(JSONObject response);

    void showList();

    void changeDate();

    void goPayments();

    void goLoans();

    void goExpenses();
}
