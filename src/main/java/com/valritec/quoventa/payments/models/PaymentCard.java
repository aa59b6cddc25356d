/*
 * Holds one row shown by PaymentRecyclerViewAdapter, set once in the constructor and only read
 * afterwards.
 */
package com.valritec.quoventa.payments.models;

public class PaymentCard {

    String payment_id;
    String created_at;
    String customer_name;
    String loan_id;
    double value;
    /**
     * A negative balance, such as the -1 that PaymentBd.load_queue_array writes, hides the balance
     * text in the adapter.
     */
    double balance;
    /**
     * Values above 1 select the no-payment label at index id minus two instead of the amounts.
     */
    int visit_concept_id;
    int creation_days;

    // constructor
    public PaymentCard(String payment_id, String created_at, String customer_name, String loan_id, double value, double balance, int visit_concept_id, int creation_days) {
        this.payment_id = payment_id;
        this.created_at = created_at;
        this.customer_name = customer_name;
        this.loan_id = loan_id;
        this.value = value;
        this.balance = balance;
        this.visit_concept_id = visit_concept_id;
        this.creation_days = creation_days;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public double getValue() {
        return value;
    }

    public double getBalance() {
        return balance;
    }

    public int getVisit_concept_id() {
        return visit_concept_id;
    }

    public int getCreation_days() {
        return creation_days;
    }
}
