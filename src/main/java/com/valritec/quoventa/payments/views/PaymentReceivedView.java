/*
 * Declares the back and print actions a payment-received screen must offer.
 */
package com.valritec.quoventa.payments.views;

public interface PaymentReceivedView {
    void goBack();
    void goPrint();
}
