/*
 * Builds one quota summary from a JSON object and exposes its six values through getters only.
 */
package com.valritec.quoventa.loans.models;

import android.util.Log;

import org.json.JSONObject;

public class QuotaCard {

    String quota_id;
    int daycode;
    int number;
    String expiration;
    int expiration_days;
    double balance;

    /**
     * Keys are read in order, and the first missing or mistyped key stops the rest; the failure is
     * only logged. Example: if "number" is absent, quota_id and daycode are set, number and
     * expiration_days stay 0, expiration stays null and balance stays 0.0.
     */
    public QuotaCard(JSONObject object) {
        try {
            this.quota_id =object.getString("quota_id") ;
            this.daycode =object.getInt("daycode") ;
            this.number =object.getInt("number") ;
            this.expiration =object.getString("expiration") ;
            this.expiration_days =object.getInt("expiration_days") ;
            this.balance =object.getDouble("balance") ;
        }catch (Exception e){
            Log.e("Error","Error: "+e);
        }
    }

    public String getQuota_id() {
        return quota_id;
    }

    public int getDaycode() {
        return daycode;
    }

    public int getNumber() {
        return number;
    }

    public String getExpiration() {
        return expiration;
    }

    public int getExpiration_days() {
        return expiration_days;
    }

    public double getBalance() {
        return balance;
    }
}
