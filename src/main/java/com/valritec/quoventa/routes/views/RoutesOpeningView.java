/*
 * Contract for the opening screen: time pickers, navigation, submit and server reply.
 */
package com.valritec.quoventa.routes.views;

import org.json.JSONObject;

public interface RoutesOpeningView {
    void goBack();

    void setOpen();

    void setClose();

    void goNext();

    void submitResult(JSONObject result);
}
