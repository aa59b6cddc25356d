/*
 * Declares a queue results screen's actions: navigation, loading, item clicks and submitting
 * results, plus JSON-array getters for loans, payments, retirements, expenses and deposits.
 */
package com.valritec.quoventa.queue.views;

import org.json.JSONArray;
import org.json.JSONObject;

public interface QueueResultsView {
    void goBack();

    void loadInfo();

    void goAll();

    void onItemClick(int position);

    void submitResult(JSONObject data);

    void submit(String conn_id);

    JSONArray getLoans();

    JSONArray getPayments();

    JSONArray getRetirements();

    JSONArray getExpenses();

    JSONArray getDeposits();

}
