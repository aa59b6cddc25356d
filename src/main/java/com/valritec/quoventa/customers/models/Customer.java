/*
 * Holds one customer's identity, contact details, map coordinates, route position and counters as
 * read-only values. The object can be filled from all fifteen values, from the six basic text
 * fields, or from a JSON object carrying those same six keys.
 */
package com.valritec.quoventa.customers.models;

import org.json.JSONObject;

/**
 * Fields are set only through the constructors; the class offers getters and no setters.
 */
public class Customer {

    String customer_id;
    String created_at;
    String identification;
    String name;
    String last_name;

    String address;
    String phone;
    String email;
    /**
     * Coordinates stay 0.0 unless the full constructor is used.
     */
    double latitude;
    double longitude;
    int position;
    String next_date;
    int pendings;
    int lates;
    int sent;

    /**
     * Takes every field in declaration order, so a caller must match each argument position
     * exactly.
     */
    public Customer(String customer_id, String created_at, String identification, String name, String last_name, String address, String phone, String email, double latitude, double longitude, int position, String next_date, int pendings, int lates, int sent) {
        this.customer_id = customer_id;
        this.created_at = created_at;
        this.identification = identification;
        this.name = name;
        this.last_name = last_name;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.latitude = latitude;
        this.longitude = longitude;
        this.position = position;
        this.next_date = next_date;
        this.pendings = pendings;
        this.lates = lates;
        this.sent = sent;
    }

    /**
     * Fills only the six basic fields. `created_at`, `email` and `next_date` stay null, and the
     * numeric fields stay zero.
     */
    public Customer(String customer_id, String identification, String name, String last_name, String address, String phone) {
        this.customer_id = customer_id;
        this.identification = identification;
        this.name = name;
        this.last_name = last_name;
        this.address = address;
        this.phone = phone;
    }

    /**
     * Reads the keys in order and stops at the first one that is missing. For example, JSON
     * lacking `address` keeps `customer_id`, `identification`, `name` and `last_name`, but leaves
     * `address` and `phone` null. No error reaches the caller.
     */
    public Customer(JSONObject jsonObject){
        try{
            customer_id = jsonObject.getString("customer_id");
            identification = jsonObject.getString("identification");
            name = jsonObject.getString("name");
            last_name = jsonObject.getString("last_name");
            address = jsonObject.getString("address");
            phone = jsonObject.getString("phone");
        }catch (Exception ex){}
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

    public String getLast_name() {
        return last_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPosition() {
        return position;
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

    public int getSent() {
        return sent;
    }
}
