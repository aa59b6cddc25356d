/*
 * Declares the callbacks a create screen offers: submit, navigation, connection result and field
 * validation.
 */
package com.valritec.quoventa.account.views;

import org.json.JSONObject;

public interface CreateView {

    void submit();
    void goBack();
    void goSupport();
    void connectionResult(JSONObject jsonObject);
    boolean validateFields();

}
