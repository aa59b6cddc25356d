/*
 * Declares the splash screen's navigation targets, token request and initial setup.
 */
package com.valritec.quoventa.splash.views;

public interface SplashView {
    void goBack();
    void getToken();
    void goLogin();
    void goBoard();
    void goIntro();
    void initialValues();
}
