/*
 * Operations LoanDetailsPaymentActivity implements to download, list and tap a loan's payments.
 */
package com.valritec.quoventa.loans.details;

import org.json.JSONObject;

public interface LoanDetailsPaymentView {
    void goBack();

    void download();

    void download_result(JSONObject data);

    void onItemClick(int position);
}
