/*
 * Declares two actions for a size screen: return and set size.
 */
package com.valritec.quoventa.printer.views;

public interface PrinterSizeView {

    public void goBack();

    public void setSize();

}
