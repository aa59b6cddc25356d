/*
 * Lists the module-selection screen's steps: building the list, selecting, submitting and handling
 * the result.
 */
package com.valritec.quoventa.account.views;

import org.json.JSONObject;

public interface AccountModulesView {
    void goBack();
    void goNext();
    void goWelcome();
    void showList();
    void submit(JSONObject json);
    void submit_result(JSONObject jdata);
}
