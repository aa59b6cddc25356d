package com.valritec.quoventa.loans.views;

import org.json.JSONObject;

/**
 * Contract the loan creation screen implements: validation, calculation, frequency and interest
 * stepping, date picking, navigation and the create response.
 */
public interface LoanCreateView {
    boolean validateFields();
    void goBack();
    void goNext();
    void calculate();
    void selectFrecuencyLeft();
    void selectFrecuencyRight();
    void selectInterestLeft();
    void selectInterestRight();
    void showDatepicker();
    void createResult(JSONObject response);
}
