/*
 * Callbacks for a device registration screen: submission results, and navigation back, to create
 * or to support.
 */
package com.valritec.quoventa.device.views;

import org.json.JSONObject;

public interface DeviceRegisterView {

    void submitResult(JSONObject response);

    void submit (JSONObject dataResponse);

    void goBack();

    void goCreate();

    void goSupport();
}
