/*
 * Contract for a password screen: validate fields, submit, handle the reply, go back.
 */
package com.valritec.quoventa.routes.views;

import org.json.JSONObject;

public interface RoutesPasswordView {
    void goBack();
    boolean validateFields();
    void submit();
    void submitResult(JSONObject result);
}
