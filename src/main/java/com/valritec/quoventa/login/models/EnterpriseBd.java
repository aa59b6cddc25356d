/*
 * Stores the current company as a JSON string under the "current_enterprise" parameter and
 * rebuilds it on load. An empty string marks that no company is stored.
 */
package com.valritec.quoventa.login.models;

import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;

import org.json.JSONObject;

public class EnterpriseBd {

    /**
     * Clears the stored company first, then writes the new one; returns false on every path.
     */
    public boolean save(JSONObject json) {

        try {
            clear();
            new BdCommons().updateParam("current_enterprise", json.toString());
        } catch (Exception e) {
            Log.e("Error", "error actualizando parámetros " + e);
        }
        return false;
    }

    public Enterprise load() {
        Enterprise enterprise = null;
        String json_string = new BdCommons().getParams("current_enterprise");
        // An empty value means the company was cleared or never saved, which gives null. A parse
        // failure also gives null.
        if (!json_string.isEmpty()) {
            try {
                JSONObject json = new JSONObject(json_string);
                enterprise = new Enterprise(json);
            } catch (Exception e) {
            }

        }

        return enterprise;
    }


    public void clear() {
        try {
            new BdCommons().updateParam("current_enterprise", "");
        } catch (Exception re) {
            Log.i("EliminandoClientes", "error :" + re.getMessage());
        }
    }


}
