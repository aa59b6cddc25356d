package com.valritec.quoventa.printer.models;

import android.util.Log;

import org.json.JSONObject;

/**
 * The receipt header stored as the print_template param: identification, name, phone, address.
 */
public class PrinterTemplate {

    String identification;
    String name;
    String phone;
    String address;

    /**
     * Reads the fields in the order listed; a missing key stops there and is only logged.
     */
    public PrinterTemplate(JSONObject j) {
        try {
            this.identification = j.getString("identification");
            this.name = j.getString("name");
            this.phone = j.getString("phone");
            this.address = j.getString("address");
        } catch (Exception e) {
            Log.e("Error", "Error al convertir: " + e);
        }
    }

    public String getIdentification() {
        return identification;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
