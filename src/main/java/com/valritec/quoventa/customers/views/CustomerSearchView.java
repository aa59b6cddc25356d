/*
 * Actions of the customer search screen: navigation, opening details, reloading the list and
 * handling row selection.
 */
package com.valritec.quoventa.customers.views;

public interface CustomerSearchView {
    void goBack();
    void goMap(String id);
    void goDetails(String customer_id, String loan_id);
    void goUpdate(String customer_id);
    void loadData();
    void onItemClick(int position);

}
