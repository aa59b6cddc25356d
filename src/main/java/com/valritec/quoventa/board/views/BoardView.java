/*
 * Contract that BoardActivity implements: navigation handlers, card display and paging, payment
 * actions, list refresh, the empty-state check, sending a card to the end, and selecting a loan.
 */
package com.valritec.quoventa.board.views;

public interface BoardView {

    void goMenu();

    void goCreate();

    void goResume();

    void goStatus();

    void goSearch();

    void goDetails();

    void showCard();

    void goNext();

    void goPrevious();

    void goPay();

    void goNoPay();

    void refreshList();

    void verifyEmpty();

    void sendToEnd();

    void goWhatsapp();

    void setSelected(String loan_id);

    void goCalculator();



}
