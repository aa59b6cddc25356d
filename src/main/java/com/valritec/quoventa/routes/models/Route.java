/*
 * Holds the data of one route, filled either from explicit values or from a JSON object. The JSON
 * constructor reads the keys in a fixed order and stops at the first key that is missing or has
 * the wrong type. The fields assigned before that point keep their values, and the rest stay null
 * or 0. The explicit constructor never sets username, so only a JSON-built route can return one.
 */
package com.valritec.quoventa.routes.models;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Route {

    String route_id;
    String name;
    JSONArray interest;
    String expiration;
    String token;
    int licensed;
    int opened;
    int expiration_days;
    String timezone;
    String enterprise_id;
    String username;

    /**
     * Sets every field except username, which stays null for routes built this way.
     */
    public Route(String route_id, String name, JSONArray interest, String expiration, String token, int licensed, int opened, int expiration_days, String timezone, String enterprise_id) {
        this.route_id = route_id;
        this.name = name;
        this.interest = interest;
        this.expiration = expiration;
        this.token = token;
        this.licensed = licensed;
        this.opened = opened;
        this.expiration_days = expiration_days;
        this.timezone = timezone;
        this.enterprise_id = enterprise_id;
    }

    public Route(JSONObject j) {
        try {
            this.route_id = j.getString("route_id");
            this.name = j.getString("name");
            // The interest value is read as text and then parsed into its own array, so the server
            // may send it as a JSON string.
            this.interest = new JSONArray(j.getString("interest"));
            this.expiration = j.getString("expiration");
            this.token = j.getString("token");
            this.licensed = j.getInt("licensed");
            this.opened = j.getInt("opened");
            this.expiration_days = j.getInt("expiration_days");
            this.timezone = j.getString("timezone");
            this.username = j.getString("username");
            this.enterprise_id = j.getString("enterprise_id");
        } catch (Exception e){
            Log.e("Error", "Error al convertir: "+e);
        }
    }

    public String getRoute_id() {return route_id;}
    public void setRoute_id(String route_id) {this.route_id = route_id;}
    public String getName() {
        return name;
    }
    public JSONArray getInterest() {return interest;}
    public String getExpiration() {return expiration;}
    public String getToken() {return token;}
    public int getLicensed() {return licensed;}
    public int getOpened() {return opened;}
    public int getExpiration_days() {return expiration_days;}
    public String getTimezone() {return timezone;}
    public String getUsername() {return username;}
    public String getEnterprise_id() {return enterprise_id;}
}
