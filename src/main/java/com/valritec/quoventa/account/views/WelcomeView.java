/*
 * Declares the single action the welcome screen exposes: starting route creation.
 */
package com.valritec.quoventa.account.views;

public interface WelcomeView {

    void goCreateRoute();
}
