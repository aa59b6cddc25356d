/*
 * Contract for a quotas screen: go back, start a download, receive its JSON result.
 */
package com.valritec.quoventa.loans.details;

import org.json.JSONObject;

public interface LoanDetailsQuotasView {
    void goBack();

    void download();

    void download_result(final JSONObject data);
}
