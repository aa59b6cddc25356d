/*
 * Actions the customer form activity exposes: navigation, field validation and handling of the
 * update reply.
 */
package com.valritec.quoventa.customers.views;

import org.json.JSONObject;

public interface CustomerCreateView {

    void goBack();

    void goSearch();

    void goNext();

    boolean validateFields();

    public void updateResult(JSONObject result);
}
