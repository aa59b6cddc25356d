/*
 * Declares GPS settings navigation, status and permission checks, sending and result callbacks.
 */
package com.valritec.quoventa.settings.views;

import org.json.JSONObject;

public interface SettingsGpsView {

    void goBack();
    boolean checkGpsStatus();
    boolean checkPermission();
    void send();
    void sendResult(JSONObject result);

}
