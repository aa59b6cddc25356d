/*
 * Stores customers in the local `customers` table and reads them back in several shapes for the
 * app's screens. Every query goes through the shared `Constants.bdAdapter`. Writes take a JSON
 * object whose keys match the column names; reads return JSON arrays, a JSON object or a
 * `Customer`. `save_array` refreshes the table on a background thread from a downloaded array: it
 * first clears the current route's sent rows, then replaces each customer with delete followed by
 * save. At the end it notifies the cloud sync screen on the UI thread. Failures are logged or
 * swallowed, and callers see false, null or an empty array.
 */
package com.valritec.quoventa.customers.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.valritec.quoventa.R;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.routes.models.RoutesBd;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerBd {

    /**
     * Used by `save` to convert `name` and `last_name` before storing them.
     */
    Tools tools = new Tools();
    /**
     * Hold the arguments of `save_array` so its background thread can read them.
     */
    JSONArray jsonArray;
    Context context;

    public CustomerBd() {}

    /**
     * Inserts a new row only when the id is not stored yet. Returns true only if the insert
     * reports a positive row id.
     */
    public boolean save(JSONObject jsonObject) {
        try {
            // An id that already exists skips the insert and falls through to return false. This
            // is why `save_array` deletes before saving.
            if (!verify(jsonObject.getString("customer_id"))) {
                ContentValues cv = new ContentValues();
                cv.put("customer_id", jsonObject.getString("customer_id"));
                cv.put("created_at", jsonObject.getString("created_at"));
                cv.put("identification", jsonObject.getString("identification"));
                // Only the two name fields pass through the UTF-8 conversion on insert; `update`
                // stores them as they arrive.
                cv.put("name", tools.convertUTF8ToString(jsonObject.getString("name")));
                cv.put("last_name", tools.convertUTF8ToString(jsonObject.getString("last_name")));
                cv.put("address", jsonObject.getString("address"));
                cv.put("address2", jsonObject.getString("address2"));
                cv.put("phone", jsonObject.getString("phone"));
                cv.put("email", jsonObject.getString("email"));
                // Every key, including `address2`, coordinates, `position`, `sent` and `route_id`,
                // must be present. A missing key or a value of the wrong type throws, is caught
                // and logged, and yields false.
                cv.put("latitude", jsonObject.getDouble("latitude"));
                cv.put("longitude", jsonObject.getDouble("longitude"));
                cv.put("position", jsonObject.getInt("position"));
                cv.put("sent", jsonObject.getInt("sent"));
                cv.put("route_id", jsonObject.getString("route_id"));
                if (Constants.bdAdapter.insertarRegistrosEnDB("customers", null, cv) > 0) {
                    return true;
                }
                Log.d("Customers", "Customers almacenado: " + jsonObject.getString("customer_id"));
            }
        } catch (Exception ex) {
            Log.e("Error","error guardando cliente: "+ex);
        }
        return false;
    }

    /**
     * Overwrites all columns of an existing row. An unknown id, or any missing key, returns false
     * and changes nothing.
     */
    public boolean update(JSONObject jsonObject) {
        try {
            if (verify(jsonObject.getString("customer_id"))) {
                ContentValues cv = new ContentValues();
                cv.put("customer_id", jsonObject.getString("customer_id"));
                cv.put("created_at", jsonObject.getString("created_at"));
                cv.put("identification", jsonObject.getString("identification"));
                cv.put("name", jsonObject.getString("name"));
                cv.put("last_name", jsonObject.getString("last_name"));
                cv.put("address", jsonObject.getString("address"));
                cv.put("address2", jsonObject.getString("address2"));
                cv.put("phone", jsonObject.getString("phone"));
                cv.put("email", jsonObject.getString("email"));
                cv.put("latitude", jsonObject.getDouble("latitude"));
                cv.put("longitude", jsonObject.getDouble("longitude"));
                cv.put("position", jsonObject.getInt("position"));
                cv.put("sent", jsonObject.getInt("sent"));
                cv.put("route_id", jsonObject.getString("route_id"));
                // The same id serves as the new value and as the match for the WHERE clause.
                String where[] = new String[]{jsonObject.getString("customer_id")};
                if (Constants.bdAdapter.updateRecordsInDB("customers", cv, "customer_id=?", where) > 0) {
                    return true;
                }
                Log.d("Customers", "Customers almacenado: " + jsonObject.getString("customer_id"));
            }


        } catch (Exception ex) {
            Log.e("Error","error guardando cliente: "+ex);
        }
        return false;
    }

    /**
     * Marks the customer as sent by setting `sent` to 1; errors are ignored.
     */
    public void update_sent(String customer_id) {
        try {
            ContentValues cv = null;
            cv = new ContentValues();
            cv.put("sent", "1");
            String where[] = new String[]{customer_id};
            Constants.bdAdapter.updateRecordsInDB("customers", cv, "customer_id=?", where);
            Log.d("Actualizada","parámetro actualizado loans enviado");
        } catch (Exception ex) {}
    }

    /**
     * Sets only the position column for one customer; errors are ignored.
     */
    public void update_position(String customer_id, int position) {
        try {
            ContentValues cv = null;
            cv = new ContentValues();
            cv.put("position", position);
            String where[] = new String[]{customer_id};
            Constants.bdAdapter.updateRecordsInDB("customers", cv, "customer_id=?", where);
            Log.d("Actualizada","parámetro actualizado loans enviado");
        } catch (Exception ex) {}
    }

    /**
     * Answers whether a row with this id exists. The selected `sent` column is not used.
     */
    public boolean verify(String customer_id) {
        String sql = "SELECT sent FROM customers WHERE customer_id = ?;";
        boolean customer_exist = false;
        try {
            Cursor cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{customer_id});
            // Any exception, including a null cursor, leaves the answer false, so a failed lookup
            // reads as absent.
            customer_exist = cursor.moveToFirst();
            if (cursor != null && !cursor.isClosed()) {cursor.close();}
        } catch (Exception ex) {}
        return customer_exist;
    }

    /**
     * Issues the delete through the select helper and logs the first column if the cursor yields a
     * row. Exceptions are logged, not thrown.
     */
    public void delete(String id) {
        try {
            String sql = "DELETE FROM customers WHERE customer_id = ?;";
            Cursor cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{id});
            if (cursor.moveToFirst()) {
                System.out.println("eliminado usuarios : "+ cursor.getString(0));
            }
            if (cursor != null && !cursor.isClosed()) {cursor.close();}
        } catch (Exception ex) {
            Log.i("EliminandoClientes", "error :" + ex.getMessage());
        }
    }

    /**
     * Removes only rows of the current route whose `sent` value is not 0. Rows with `sent` equal
     * to 0 and rows of other routes are kept.
     */
    public void clear() {
        try {
            String sql = "DELETE FROM customers WHERE sent != 0  AND route_id= ?;";
            Cursor cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{new RoutesBd().load().getRoute_id()});
            if (cursor.moveToFirst()) {
                System.out.println("eliminado usuarios : "+ cursor.getString(0));
            }
            if (cursor != null && !cursor.isClosed()) {cursor.close();}
        } catch (Exception ex) {
            Log.i("EliminandoClientes", "error :" + ex.getMessage());
        }
    }

    /**
     * Returns at once; the work runs on a new thread, and completion is signalled through the
     * cloud sync screen.
     */
    public void save_array(JSONArray jsonArray, Context context){
        this.jsonArray = jsonArray;
        this.context = context;
        Runnable myRunnable = new Runnable() {
            public void run() {
                // Runs before the loop, so sent rows of the current route that are missing from
                // the new array are gone as well.
                clear();
                int numArray = CustomerBd.this.jsonArray.length();
                for(int i=0;i<numArray;i++){
                    try {
                        Log.d("Guardar","Guardar cliente: "+CustomerBd.this.jsonArray.getJSONObject(i).getString("customer_id"));
                        // Deleting first lets `save` insert fresh data even for an existing id. If
                        // `save` then fails, that customer is left absent.
                        delete(CustomerBd.this.jsonArray.getJSONObject(i).getString("customer_id"));
                        save(CustomerBd.this.jsonArray.getJSONObject(i));
                        // Only logs; a failed save does not stop the loop.
                        if(verify(CustomerBd.this.jsonArray.getJSONObject(i).getString("customer_id"))){
                            Log.d("Guardar","Cliente guardado: "+CustomerBd.this.jsonArray.getJSONObject(i).getString("customer_id"));
                        }

                    }catch (Exception e){
                        Log.e("Error","Error al guardar: "+e);
                        new Tools().showMessage(CustomerBd.this.context.getResources().getString(R.string.error_al_almacenar), CustomerBd.this.context);
                        break;
                    }
                }
                // `customersSuccess` is posted to the UI thread only if the sync screen's static
                // instance is set.
                if (CloudSincroActivity.cloudSincroActivity != null) {
                    CloudSincroActivity.cloudSincroActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CloudSincroActivity.cloudSincroActivity.customersSuccess();
                        }
                    });
                }
            }
        };
        new Thread(myRunnable).start();
    }

    /**
     * Builds label/value pairs for a detail view, six entries in fixed order. An unknown id, or an
     * error, gives an empty array.
     */
    public JSONArray getCustomerDetailList(String customer_id){
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        String sql = "SELECT identification, name, last_name, address, address2, phone, email FROM customers WHERE customer_id = ?;";
        try {
            Cursor cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{customer_id});
            if (cursor.moveToFirst()) {
                jsonObject = new JSONObject();
                jsonObject.put("field","Identification:");
                jsonObject.put("value", cursor.getString(0));
                jsonArray.put(jsonObject);

                jsonObject = new JSONObject();
                jsonObject.put("field","Nombre y apellido:");
                // Name and last name are joined with one space, for example `Ana` and `Ruiz` give
                // `Ana Ruiz`.
                jsonObject.put("value", cursor.getString(1)+" "+cursor.getString(2));
                jsonArray.put(jsonObject);

                jsonObject = new JSONObject();
                jsonObject.put("field","Direccion:");
                jsonObject.put("value", cursor.getString(3));
                jsonArray.put(jsonObject);

                jsonObject = new JSONObject();
                // This label is paired with the `address2` column.
                jsonObject.put("field","Barrio:");
                jsonObject.put("value", cursor.getString(4));
                jsonArray.put(jsonObject);

                jsonObject = new JSONObject();
                jsonObject.put("field","Telefono:");
                jsonObject.put("value", cursor.getString(5));
                jsonArray.put(jsonObject);

                jsonObject = new JSONObject();
                jsonObject.put("field","Correo electronico:");
                jsonObject.put("value", cursor.getString(6));
                jsonArray.put(jsonObject);
            }
            if (cursor != null && !cursor.isClosed()) {cursor.close();}
        } catch (Exception ex) {}
        return jsonArray;
    }

    /**
     * Returns null when no row matches or the query fails.
     */
    public JSONObject get_json(String customerId){
        JSONObject jsonObject = null;
        String sql = "SELECT created_at, identification, name, last_name, address, address2, phone, email, latitude, longitude, position FROM customers WHERE customer_id = ?;";
        try {
            Cursor cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{customerId});
            if (cursor.moveToFirst()) {
                jsonObject = new JSONObject();
                jsonObject.put("customer_id", customerId);
                jsonObject.put("created_at", cursor.getString(0));
                jsonObject.put("identification", cursor.getString(1));
                jsonObject.put("name", cursor.getString(2));
                jsonObject.put("last_name", cursor.getString(3));
                jsonObject.put("address", cursor.getString(4));
                jsonObject.put("address2", cursor.getString(5));
                jsonObject.put("phone", cursor.getString(6));
                jsonObject.put("email", cursor.getString(7));
                jsonObject.put("latitude", cursor.getDouble(8));
                jsonObject.put("longitude", cursor.getDouble(9));
                jsonObject.put("position", cursor.getInt(10));
                // `route_id` comes from the currently loaded route, not from a stored column, and
                // `sent` is always 0. The object therefore has the same keys `save` and `update`
                // read.
                jsonObject.put("route_id", new RoutesBd().load().getRoute_id());
                jsonObject.put("sent", 0);
            }
            if (cursor != null && !cursor.isClosed()) {cursor.close();}
        } catch (Exception ex) {}
        return jsonObject;
    }

    /**
     * Lists a route's customers in ascending position order, with name and last name merged into
     * one `name` value.
     */
    public JSONArray getCustomerPositions(String route_id){
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        String last_query = "SELECT customer_id, identification, name, last_name, address, position FROM customers WHERE route_id = ? ORDER BY position ASC;";
        try {
            Cursor cursor = Constants.bdAdapter.selectRecordsFromDB(last_query, new String[]{route_id});
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(2);
                    String last_name = cursor.getString(3);
                    jsonObject = new JSONObject();
                    jsonObject.put("customer_id", cursor.getString(0));
                    jsonObject.put("identification", cursor.getString(1));
                    jsonObject.put("name", name+" "+last_name);
                    jsonObject.put("address", cursor.getString(4));
                    jsonObject.put("position", cursor.getInt(5));
                    jsonArray.put(jsonObject);
                }while(cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {cursor.close();}
        } catch (Exception ex) {}
        return jsonArray;
    }

    /**
     * Returns the route's highest position plus 1000. For example, a maximum of 7 gives 1007. If
     * there is no row or the query fails, 1000 is returned.
     */
    public int getMaxPositions(String route_id) {
        String sql = "SELECT MAX(position) FROM customers WHERE route_id = ?;";
        int max_position = 1000;
        try {
            Cursor cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{route_id});
            if (cursor.moveToFirst()) {
                max_position += cursor.getInt(0);
            }
            if (cursor != null && !cursor.isClosed()) {cursor.close();}
        } catch (Exception ex) {}
        return max_position;
    }

    /**
     * Builds a `Customer` from the six basic columns; returns null if the id is not found.
     */
    public Customer getCustomerDetail(String customer_id) {
        String sql = "SELECT customer_id, identification, name, last_name, address, phone FROM customers WHERE customer_id = ?;";
        Customer item = null;
        try {
            Cursor cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{customer_id});
            if (cursor.moveToFirst()) {
                item = new Customer(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
            }
            if (cursor != null && !cursor.isClosed()) {cursor.close();}
        } catch (Exception ex) {}
        return item;
    }

}
