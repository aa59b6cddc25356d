/*
 * Operations the deposit screen provides: going back, submitting and handling the reply.
 */
package com.valritec.quoventa.movements.views;

import org.json.JSONObject;

public interface MovementDepositView {
    void goBack();
    void submit();
    void submitResult(JSONObject result);
}
