/*
 * Contract for the route verification screen, which LoginRouteActivity implements: loader, verify
 * request, result and exits.
 */
package com.valritec.quoventa.login.views;

import org.json.JSONObject;

public interface LoginRouteView {

    public void initLoader();

    public void verify();

    public void goSincro();

    public void goClosed();

    public void verifyResult(JSONObject jsonObject);

}
