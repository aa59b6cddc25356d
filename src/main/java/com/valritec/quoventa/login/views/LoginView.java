/*
 * Contract for the login screen, which LoginActivity implements: navigation targets, form
 * submission and validation, and the two result callbacks that LoginConnection reaches through the
 * activity's static field.
 */
package com.valritec.quoventa.login.views;

import org.json.JSONObject;

public interface LoginView {

    public void goBack();
    public void goCreate();
    public void goSupport();
    public void goRoutes();
    public void goSincro();
    public void goBoard(JSONObject responseAccount);
    public void goLoginRoute(String route_id);

    public void goExpiration(JSONObject route);


    public void submit();
    public boolean validateFields();

    public void submit_enterprise_result(JSONObject jsonResponse);
    public void submit_route_result(JSONObject jsonResponse);

    /**
     * LoginActivity passes loginType as either "enterprise" or "route".
     */
    public void launchRoute(JSONObject routeJsonResponse, JSONObject responseJson, String loginType);
}
