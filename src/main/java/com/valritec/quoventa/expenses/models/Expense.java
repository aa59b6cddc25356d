/*
 * Holder for one expense row: its id, creation time text, amount, concept and sent flag. The
 * constructor sets them, and there are no setters; the table stores sent as 0 or 1.
 */
package com.valritec.quoventa.expenses.models;

public class Expense {

    String expense_id;
    String created_at;
    double value;
    String concept;
    int sent;

    public Expense(String expense_id, String created_at, double value, String concept, int sent) {
        this.expense_id = expense_id;
        this.created_at = created_at;
        this.value = value;
        this.concept = concept;
        this.sent = sent;
    }

    public String getExpense_id() {
        return expense_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public double getValue() {
        return value;
    }

    public String getConcept() {
        return concept;
    }

    public int getSent() {
        return sent;
    }

}
