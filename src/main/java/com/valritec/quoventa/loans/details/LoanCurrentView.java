/*
 * Operations LoanCurrentActivity implements to load one loan and navigate to related screens.
 */
package com.valritec.quoventa.loans.details;

import org.json.JSONObject;

public interface LoanCurrentView {
    void goBack();

    void get_current();

    void get_current_result(JSONObject data);

    void show_list();

    void goPayments();

    void goProducts();

    void goQuotas();
}
