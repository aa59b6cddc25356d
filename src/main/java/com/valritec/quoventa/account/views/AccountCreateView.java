/*
 * Lists the steps AccountCreateActivity implements: form checks, the email check and account
 * creation, each paired with its result callback.
 */
package com.valritec.quoventa.account.views;

import org.json.JSONObject;

public interface AccountCreateView {
    void goBack();
    boolean validateFields();
    void goNext();
    void goModules();
    void validate_email(JSONObject json);
    void validate_email_result(JSONObject jdata);
    void goWelcome();
    void submit(JSONObject json);
    void submit_result(JSONObject jdata);
}
