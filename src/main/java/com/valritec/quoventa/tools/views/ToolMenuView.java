/*
 * Menu actions: back, plus one launcher for each tool screen.
 */
package com.valritec.quoventa.tools.views;

public interface ToolMenuView {

    void goBack();

    void goReorganice();

    void goRoutes();

    void goModify();

    void goDelete();
}
