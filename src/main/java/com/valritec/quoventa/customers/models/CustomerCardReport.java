/*
 * Immutable holder of the five values shown on a customer card: id, creation date, identification,
 * name and address.
 */
package com.valritec.quoventa.customers.models;

public class CustomerCardReport {

    String customer_id;
    String created_at;
    String identification;
    String name;
    String address;

    /**
     * Arguments follow field order; there are no setters.
     */
    public CustomerCardReport(String customer_id, String created_at, String identification, String name, String address) {
        this.customer_id = customer_id;
        this.created_at = created_at;
        this.identification = identification;
        this.name = name;
        this.address = address;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getIdentification() {
        return identification;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
