/*
 * Declares a queue menu screen's actions: go back, load data, open results for an option.
 */
package com.valritec.quoventa.queue.views;

public interface QueueMenuView {
    void goBack();

    void loadInfo();

    void goResults(int option);
}
