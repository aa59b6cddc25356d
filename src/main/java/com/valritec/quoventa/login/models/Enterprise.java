/*
 * Holds one company account, as read from a login reply or from storage: id, name, email, token,
 * timezone and an active flag.
 */
package com.valritec.quoventa.login.models;

import org.json.JSONObject;

public class Enterprise {

    String enterprise_id;
    String name;
    String email;
    String token;
    String timezone;
    int active;

    /**
     * Omits email, so getEmail returns null for objects built here.
     */
    public Enterprise(String enterprise_id, String name, String token, int active, String timezone) {
        this.enterprise_id = enterprise_id;
        this.name = name;
        this.token = token;
        this.active = active;
        this.timezone = timezone;
    }

    /**
     * Keys are read in order, and the empty catch stops at the first missing or mistyped key, so
     * that field and all later ones stay null or 0. For example, a reply without "timezone" also
     * leaves email null.
     */
    public Enterprise(JSONObject json) {
        try {
            this.enterprise_id = json.getString("enterprise_id");
            this.name = json.getString("name");
            this.token = json.getString("token");
            this.active = json.getInt("active");
            this.timezone = json.getString("timezone");
            this.email = json.getString("email");
        } catch (Exception e) {

        }
    }


    public String getEnterprise_id() {
        return enterprise_id;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public int getActive() {
        return active;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getEmail() {
        return email;
    }
}
