/*
 * Holds one payment row, set once in the constructor and read by PaymentBd.save(Payment) to fill
 * the inserted columns.
 */
package com.valritec.quoventa.payments.models;

public class Payment {

    String payment_id;
    String created_at;
    double value;
    double profit;
    String loan_id;
    String customer_id;
    String name;
    /**
     * 1 or less means a payment was made; above 1 the adapter shows a no-payment label instead of
     * amounts.
     */
    int visit_concept_id;
    /**
     * Exposed by getSent, but PaymentBd.save writes "0" for the row whatever this holds.
     */
    int sent;

    // constructor
    public Payment(String payment_id, String created_at, double value, double profit, String loan_id, String customer_id, String name, int visit_concept_id, int sent) {
        this.payment_id = payment_id;
        this.created_at = created_at;
        this.value = value;
        this.profit = profit;
        this.loan_id = loan_id;
        this.customer_id = customer_id;
        this.name = name;
        this.visit_concept_id = visit_concept_id;
        this.sent = sent;
    }

    public int getSent() {
        return sent;
    }

    public int getVisit_concept_id() {
        return visit_concept_id;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public double getValue() {
        return value;
    }

    public double getProfit() {
        return profit;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getName() {
        return name;
    }
}
