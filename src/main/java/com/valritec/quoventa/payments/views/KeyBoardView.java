package com.valritec.quoventa.payments.views;

import org.json.JSONObject;

/**
 * Contract for the payment keypad: digits, point and delete, steps by quota, saving and sending
 * the payment and its reply, and the loan's details.
 */
public interface KeyBoardView {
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
    void setValue(String item);
    void submit(JSONObject newPayment);
    void submitResult(JSONObject response);
    void leftValue();
    void rightValue();
    void savePayment();
    void goDetails();
    void goInfo();
}
