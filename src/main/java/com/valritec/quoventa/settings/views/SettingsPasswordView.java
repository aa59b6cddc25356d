/*
 * Declares the navigation, validation, submit and result callbacks that SettingsPasswordActivity
 * implements.
 */
package com.valritec.quoventa.settings.views;

import org.json.JSONObject;

public interface SettingsPasswordView {
    void goBack();
    boolean validaFields();
    void submit();
    void submitResult(JSONObject result);
}
