/*
 * Back action plus the three screens PrinterMenuActivity opens from rows.
 */
package com.valritec.quoventa.printer.views;

public interface PrinterMenuView {

    public void goBack();

    public void goTemplate();

    public void goList();

    public void goSize();

}
