/*
 * Actions of the no-payment screen: close, store the chosen reason, send it and apply the reply.
 */
package com.valritec.quoventa.payments.views;

import org.json.JSONObject;

public interface PaymentNotView
{
    void goBack();
    void save();
    void submit(JSONObject newPayment);
    void submitResult(JSONObject response);
}
