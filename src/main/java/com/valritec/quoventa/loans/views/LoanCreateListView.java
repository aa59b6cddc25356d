package com.valritec.quoventa.loans.views;

/**
 * Declares the single back action that a loan list screen exposes.
 */
public interface LoanCreateListView {
    void goBack();
}
