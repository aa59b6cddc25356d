/*
 * Reads and writes the local payments table through the shared Constants.bdAdapter, scoping queue
 * queries to the route from RoutesBd().load(). Rows are saved with sent at 0, found by queue_count
 * and next_queue while unsent, and turned into request JSON by load_json. update_sent flags them
 * once the server accepts them, and load_queue_array lists the same unsent rows for display. Query
 * errors are caught and yield false, null, zero or an empty array instead of an exception.
 */
package com.valritec.quoventa.payments.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.routes.models.RoutesBd;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentBd {

    /**
     * Each save writes sent as "0" and tags the row with the current route, so a new payment
     * starts in the unsent queue.
     */
    public boolean save(Payment payment){
        try{
            ContentValues content  = new ContentValues();
            content.put("payment_id", payment.getPayment_id());
            content.put("created_at", payment.getCreated_at());
            content.put("value", payment.getValue());
            content.put("profit", payment.getProfit());
            content.put("loan_id", payment.getLoan_id());
            content.put("customer_id", payment.getCustomer_id());
            content.put("name", payment.getName());
            content.put("route_id", new RoutesBd().load().getRoute_id());
            content.put("visit_concept_id", payment.getVisit_concept_id());
            content.put("sent", "0");

            Constants.bdAdapter.insertarRegistrosEnDB("payments", null, content);
            Log.d("Loan", "Loan almacenado");



        }catch (Exception e){
            Log.e("Error", "error actualizando parámetros " + e);
        }

        // Success is judged by reading the row back, so a failed insert still returns true when a
        // row with that id already exists.
        return verify(payment.getPayment_id()); //already saved
    }

    /**
     * A missing key in the JSON throws before the insert, leaving the table unchanged and
     * returning false.
     */
    public boolean save(JSONObject payment){
        boolean exist = false;

        try {
            Log.d("Guardar", "Guardar Payment: " + payment.toString());

            ContentValues content = new ContentValues();
            content.put("payment_id", payment.getString("payment_id"));
            content.put("created_at", payment.getString("created_at"));
            content.put("value", payment.getDouble("value"));
            content.put("profit", payment.getDouble("profit"));
            content.put("loan_id", payment.getString("loan_id"));
            content.put("customer_id", payment.getString("customer_id"));
            content.put("name", payment.getString("name"));
            content.put("route_id", new RoutesBd().load().getRoute_id());
            content.put("visit_concept_id", payment.getInt("visit_concept_id"));
            content.put("sent", "0");

            Constants.bdAdapter.insertarRegistrosEnDB("payments", null, content);

            exist = verify(payment.getString("payment_id"));

            Log.d("Loan", "Loan almacenado");
        } catch (Exception e) {
            Log.e("Error", "error actualizando parámetros " + e);
        }

        return exist;
    }

    public JSONObject load_json(String payment_id) {
        // Selects only the fields the server request needs, leaving out name and route_id; the
        // result is null when no row matches.
        String buscarSql = "SELECT payment_id, created_at, value, profit, loan_id, customer_id, visit_concept_id FROM payments WHERE payment_id= ?;";

        JSONObject json = null;
        try {
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(buscarSql, new String[] { payment_id });

            if (c.moveToFirst()) {
                json = new JSONObject();

                json.put("payment_id", c.getString(0));
                json.put("created_at", c.getString(1));
                json.put("value", c.getDouble(2));
                json.put("profit", c.getDouble(3));
                json.put("loan_id", c.getString(4));
                json.put("customer_id", c.getString(5));
                json.put("visit_concept_id", c.getInt(6));

                Log.d("cargado", "cargado: " + json.toString());
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }

        } catch (Exception e) {
        }

        return json;
    }

    /**
     * Setting sent to 1 removes the row from queue_count, next_queue and load_queue_array.
     */
    public void update_sent(String payment_id){
        try {
            ContentValues content  = new ContentValues();
            content.put("sent", "1");

            String whereClause = "payment_id=?";
            String[] whereArgs = new String[] { payment_id };
            Constants.bdAdapter.updateRecordsInDB("payments", content, whereClause, whereArgs);

            Log.d("Actualizada", "pActualizar payment_id: " + payment_id);
        }catch (Exception e){
        }
    }

    /**
     * True when any row with this id exists, whatever its sent value.
     */
    public boolean verify(String payment_id) {
        boolean exists = false;

        String buscarSql = "SELECT sent FROM payments WHERE payment_id= ?;";

        try {
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(buscarSql, new String[] { payment_id });
            exists = c.moveToFirst();

            if (c != null && !c.isClosed()) {
                c.close();
            }

        } catch (Exception e) {
        }

        return exists;
    }

    public int queue_count(){
        int row_count = 0;
        String route_id = new RoutesBd().load().getRoute_id();

        // Counts unsent rows of the current route only; payments saved under another route are not
        // counted.
        String buscarSql = "SELECT COUNT(*) FROM payments WHERE route_id= ? AND sent = 0;";
        try {
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(buscarSql, new String[] { route_id });

            if (c.moveToFirst()) {
                row_count = c.getInt(0);
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }

        } catch (Exception e) {
        }

        return row_count;
    }

    public String next_queue(){
        String payment_id = null;
        String route_id = new RoutesBd().load().getRoute_id();

        // Takes a single row, oldest first by created_at, so the queue sends payments in creation
        // order; the result is null when none remain.
        String buscarSql = "SELECT payment_id FROM payments WHERE route_id= ? AND sent = 0 ORDER BY created_at ASC LIMIT 1;";
        try {
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(buscarSql, new String[] { route_id });

            if (c.moveToFirst()) {
                payment_id = c.getString(0);
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }

        } catch (Exception e) {
        }

        return payment_id;
    }

    public JSONArray load_queue_array() {
        JSONArray json_array = new JSONArray();
        String route_id = new RoutesBd().load().getRoute_id();

        String buscarSql = "SELECT payment_id, created_at, value, profit, loan_id, customer_id, visit_concept_id, name FROM payments WHERE route_id= ? AND sent = '0' ORDER BY created_at ASC;";

        try {
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(buscarSql, new String[] { route_id });

            if (c.moveToFirst()) {
                do {
                    JSONObject json = new JSONObject();
                    json.put("payment_id", c.getString(0));
                    json.put("created_at", c.getString(1));
                    json.put("value", c.getDouble(2));
                    json.put("profit", c.getDouble(3));
                    // A balance of -1 makes PaymentRecyclerViewAdapter hide the balance and show
                    // only the value; creation_days is always 0 for these rows.
                    json.put("balance", -1);
                    json.put("loan_id", c.getString(4));
                    json.put("customer_id", c.getString(5));
                    json.put("visit_concept_id", c.getInt(6));
                    json.put("name", c.getString(7));
                    json.put("creation_days", 0);

                    json_array.put(json);
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }

        } catch (Exception e) {
        }

        return json_array;
    }

}
