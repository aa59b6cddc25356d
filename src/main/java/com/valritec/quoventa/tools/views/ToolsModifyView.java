/*
 * Back plus five navigation actions without arguments for the modify screen.
 */
package com.valritec.quoventa.tools.views;

public interface ToolsModifyView {
    void goBack();

    void goPayments();

    void goRetirements();

    void goDeposits();

    void goExpenses();

    void goLoans();
}
