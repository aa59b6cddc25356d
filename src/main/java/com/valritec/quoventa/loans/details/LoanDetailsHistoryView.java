/*
 * Operations LoanDetailsHistoryActivity implements to download a customer's loans, list them and
 * open one.
 */
package com.valritec.quoventa.loans.details;

import org.json.JSONObject;

public interface LoanDetailsHistoryView {

    void goBack();

    void download();

    void download_result(JSONObject data);

    void show_list();

    void goLoan(String customer_id, String loan_id);

    void onItemClick(int position);
}
