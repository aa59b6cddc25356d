/*
 * Holds one loan's summary amounts together with its customer's id and name. Values are set once
 * through the constructor and read back through getters; there are no setters, so a change means
 * building a new card.
 */
package com.valritec.quoventa.loans.models;

// Tarjeta de préstamo
public class LoanCard {

   String loan_id;
   String created_at;
   double neto;
   double value;
   double balance;
   double quota;
   String customer_id;
   String customer_name;
   int finished;
   int alias;

    /**
     * Stores each argument as given with no checks, so null ids or names reach the getters
     * unchanged.
     */
    public LoanCard(String loan_id, String created_at, double neto, double value, double balance, double quota, String customer_id, String customer_name, int finished,int alias) {
        this.loan_id = loan_id;
        this.created_at = created_at;
        this.neto = neto;
        this.value = value;
        this.balance = balance;
        this.quota = quota;
        this.customer_id = customer_id;
        this.customer_name = customer_name;
        this.finished = finished;
        this.alias = alias;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public double getNeto() {
        return neto;
    }

    public double getValue() {
        return value;
    }

    public double getBalance() {
        return balance;
    }

    public double getQuota() {
        return quota;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public int getFinished() {
        return finished;
    }

    public int getAlias() {
        return alias;
    }
}
