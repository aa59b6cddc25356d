package com.valritec.quoventa.loans.views;

import org.json.JSONObject;

/**
 * Screen contract for renewal customers: download and its result, list switches, selection, item
 * clicks and going back.
 */
public interface LoanRenovationCustomersView {
    void download();
    void download_result(JSONObject jsonObject);
    void goAll();
    void goFree();
    void onSelect(String text);
    void onItemClick(int position);
    void goBack();
}
