/*
 * Holds one loan's data: identifiers, amounts as doubles, counts and flags as ints, dates as
 * strings, and a latitude and longitude. Every field is set only through the single constructor
 * and read through plain getters. The fields have no access modifier, so other code in this
 * package can still write them directly. No value is checked, parsed or derived here; dates keep
 * whatever text the caller passed in.
 */
package com.valritec.quoventa.loans.models;

public class Loan {
    String loan_id;
    String created_at;
    double neto;
    double value;
    double balance;
    double quota;
    int num_quotas;
    double interest;
    int finished;
    String customer_id;
    int frecuency_id;
    /**
     * Kept as text exactly as passed in; no date format is applied or checked.
     */
    String next_date;
    int pendings;
    int lates;
    double latitude;
    double longitude;
    int sent;

    /**
     * Arguments must follow the field order. Neighbouring parameters share types (neto, value,
     * balance, quota are all doubles; pendings and lates are both ints), so swapping two of them
     * still compiles and silently stores the wrong values.
     */
    public Loan(String loan_id, String created_at, double neto, double value,
                double balance, double quota, int num_quotas, double interest,
                int finished, String customer_id,
                int frecuency_id, String next_date, int pendings, int lates, double latitude, double longitude, int sent) {
        this.loan_id = loan_id;
        this.created_at = created_at;
        this.neto = neto;
        this.value = value;
        this.balance = balance;
        this.quota = quota;
        this.num_quotas = num_quotas;
        this.interest = interest;
        this.finished = finished;
        this.customer_id = customer_id;
        this.frecuency_id = frecuency_id;
        this.next_date = next_date;
        this.pendings = pendings;
        this.lates = lates;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sent = sent;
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

    public int getNum_quotas() {
        return num_quotas;
    }

    public double getInterest() {
        return interest;
    }

    public int getFinished() {
        return finished;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public int getFrecuency_id() {
        return frecuency_id;
    }

    public String getNext_date() {
        return next_date;
    }

    public int getPendings() {
        return pendings;
    }

    public int getLates() {
        return lates;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getSent() {
        return sent;
    }
}
