/*
 * Declares what a product list screen must offer: loading data, filter and mix toggles, navigation
 * to history, order keyboard and card, cart total refresh, and item selection or removal by
 * product id.
 */
package com.valritec.quoventa.products.views;

public interface ProductListView {

    void loadData();

    void goBack();

    void switchMix();

    void doMix();

    void filterSelected();

    void goFilter();

    void goHistory();

    void goOrderKeyBoard(String product_id);

    void switchKeyNumber();

    void goCard();

    void refreshTotalCar();

    void onItemClick(int index);

    void removeItem(String product_id);

    void setFilterValue(String filterValue);
}
