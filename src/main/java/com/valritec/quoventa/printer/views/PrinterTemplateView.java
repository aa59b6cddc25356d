package com.valritec.quoventa.printer.views;

import org.json.JSONObject;

/**
 * Lists the actions PrinterTemplateActivity carries out: showing, checking, sending and handling
 * the reply.
 */
public interface PrinterTemplateView {

    void goBack();
    void show_info();
    boolean validaFields();
    void submit();
    void submit_result(JSONObject response);
}
