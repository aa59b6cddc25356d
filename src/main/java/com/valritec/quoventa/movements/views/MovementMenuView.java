/*
 * Operations the movements menu provides: going back and opening each movement screen.
 */
package com.valritec.quoventa.movements.views;

public interface MovementMenuView {
    void goBack();
    void goExpense();
    void goDeposit();
    void goRetirement();
}
