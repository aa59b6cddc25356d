/*
 * Declares the callbacks a screen listing these records must implement: item edits by position,
 * total refresh, save, a JSON submit and its JSON response, and navigation, including a loan step
 * that takes an amount.
 */
package com.valritec.quoventa.car.views;

import org.json.JSONObject;

public interface CarListView {
    void refreshTotalCar();

    void deleteItem(int pos);

    void modifyItem(int pos);

    void setAnnotation();

    void clearAll();

    void loadData();

    void setDeliveryDate();

    void save();

    void submit(JSONObject loan);

    void submitResult(JSONObject response);

    void goResume();

    void goLoan(double amount);

    void goBack();

    void addCommentPriority(String message, int priority);
}
