package com.valritec.quoventa.printer.views;

/**
 * Screen contract for choosing the Bluetooth printer.
 */
public interface PrinterListView {

    public void goBack();

    /**
     * position is a row index in the shown list.
     */
    public void selectPrinter(int position);

    public void showList(); //Muestra la lista de Items

    public void saveSelected();

}
