package com.valritec.quoventa.order.views;

/**
 * Contract for the quantity keypad of a credit sale: digits, point and delete, steps left and
 * right, the line's summary and adding it to the cart.
 */
public interface OrderKeyboardView {
    void goBack();
    void set1();
    void set2();
    void set3();
    void set4();
    void set5();
    void set6();
    void set7();
    void set8();
    void set9();
    void set0();
    void setDel();
    void setPoint();
    void setChange();
    void setValue(String value);
    void leftValue();
    void rightValue();
    void getResume();
    void setLiquidation();
    void save();
}
