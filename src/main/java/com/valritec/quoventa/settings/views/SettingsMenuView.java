/*
 * Declares back navigation and the five destinations a settings menu opens.
 */
package com.valritec.quoventa.settings.views;

public interface SettingsMenuView {

    void goBack();
    void goCreateRoute();
    void goPrinter();
    void goPassword();
    void goGps();
    void goRouteSettings();
}
