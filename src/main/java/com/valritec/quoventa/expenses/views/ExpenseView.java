/*
 * Screen contract for entering an expense: save, go back, receive results.
 */
package com.valritec.quoventa.expenses.views;

import org.json.JSONObject;

public interface ExpenseView {

    void submitResult(JSONObject response);

    void submit (JSONObject dataResponse);

    void goBack();

    void save();
}
