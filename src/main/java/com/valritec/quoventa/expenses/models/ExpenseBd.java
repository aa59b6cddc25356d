/*
 * Reads and writes the local expenses table through the shared Constants.bdAdapter, scoping queue
 * queries to the route that RoutesBd currently loads. A new expense is inserted with sent 0 and
 * re-read to confirm it stored. It is switched to sent 1 once the server accepts it. queue_count,
 * next_queue and load_queue_array select only unsent rows of that route. Each method catches its
 * own exceptions and, where it returns a value, falls back to false, null, zero or an empty array.
 */
package com.valritec.quoventa.expenses.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.routes.models.RoutesBd;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpenseBd {

    /**
     * A missing key, or a value that getDouble cannot read, throws before the insert, so nothing
     * is written and false is returned. value may arrive as a numeric string such as "12.50",
     * which getDouble converts to 12.5.
     */
    public boolean save(JSONObject json_data){
        boolean stored = false;
        try {
            // Inciamos el content values y creamos el nuevo registro
            ContentValues registroNuevo = new ContentValues();

            registroNuevo.put("expense_id",json_data.getString("expense_id"));
            registroNuevo.put("created_at",json_data.getString("created_at"));
            registroNuevo.put("value",json_data.getDouble("value"));
            registroNuevo.put("concept",json_data.getString("concept"));
            // route_id comes from the currently loaded route, not from json_data.
            registroNuevo.put("route_id" , new RoutesBd().load().getRoute_id());
            registroNuevo.put("sent","0");

            Constants.bdAdapter.insertarRegistrosEnDB("expenses", null, registroNuevo);

            // Success is judged by re-reading the row, so the result is true whenever a row with
            // this expense_id exists, including one inserted earlier.
            stored = verify(json_data.getString("expense_id"));

            Log.d("Loan", "Loan almacenado");
        } catch (Exception e) {
            Log.e("Error", "error actualizando parámetros " + e);
        }
        return stored;
    }

    /**
     * Returns true when at least one row has this id; any query error yields false.
     */
    public boolean verify(String expense_id) {
            boolean stored = false;
            String sql = "SELECT sent FROM expenses WHERE expense_id= ?;";
            try {
                Cursor resultado = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{expense_id});
                stored = resultado.moveToFirst();
                if(resultado != null && !resultado.isClosed())
                    resultado.close();
            } catch (Exception e) {
            }
            return stored;
    }

    /**
     * Returns null when the id has no row or the query fails, so callers must check before use.
     */
    public JSONObject load_json(String expense_id){
        JSONObject json = null;
        String sql = "SELECT expense_id, created_at, value, concept, route_id FROM expenses WHERE expense_id= ?;";
        try {
            Cursor resultado = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{expense_id});
            if (resultado.moveToFirst()) {
                json = new JSONObject();
                json.put("expense_id", resultado.getString(0));
                json.put("created_at", resultado.getString(1));
                json.put("value", resultado.getDouble(2));
                json.put("concept", resultado.getString(3));
                json.put("route_id", resultado.getString(4));
            }
            if(resultado != null && !resultado.isClosed())
                resultado.close();
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * Sets sent to 1 on every row with this id; an unknown id changes nothing, and errors are
     * dropped.
     */
    public void update_sent(String expense_id){
        try {
            ContentValues nuevoValors = new ContentValues();
            nuevoValors.put("sent", "1");
            String[] argumentos = {expense_id};

            Constants.bdAdapter.updateRecordsInDB("expenses", nuevoValors, "expense_id=?", argumentos);

            Log.d("Actualizada", "parámetro actualizad, enviado");
        } catch (Exception e) {
        }
    }

    public void delete(String expense_id){
        try {
            String sql = "DELETE FROM expenses WHERE expense_id= ?;";
            Cursor resultado = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{expense_id});
            if (resultado.moveToFirst()) {
                System.out.println("eliminado usuarios : " + resultado.getString(0));
            }
            if(resultado != null && !resultado.isClosed())
                resultado.close();
        } catch (Exception e) {
            Log.i("EliminandoClientes", "error :" + e.getMessage());
        }
    }

    /**
     * Counts only unsent rows of the current route, so other routes' expenses never enter the
     * queue; 0 on any error.
     */
    public int queue_count(){
        int count = 0;
        String sql = "SELECT COUNT(*) FROM expenses WHERE route_id= ? AND sent = 0;";
        try {
            Cursor resultado = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{new RoutesBd().load().getRoute_id()});
            if (resultado.moveToFirst()) {
                count = resultado.getInt(0);
            }
            if(resultado != null && !resultado.isClosed())
                resultado.close();
        } catch (Exception e) {
        }

        return count;
    }

    /**
     * Picks the single unsent row with the smallest created_at, and returns null when the queue is
     * empty or the query fails.
     */
    public String next_queue(){
        String expense_id = null;
        String sql = "SELECT expense_id FROM expenses WHERE route_id= ? AND sent = 0 ORDER BY created_at ASC LIMIT 1;";
        try {
            Cursor resultado = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{new RoutesBd().load().getRoute_id()});
            if (resultado.moveToFirst()) {
                expense_id = resultado.getString(0);
            }
            if(resultado != null && !resultado.isClosed())
                resultado.close();
        } catch (Exception e) {
        }

        return expense_id;
    }

    /**
     * Returns the same rows as the queue, oldest first, each with an extra id key that repeats
     * expense_id. The array is empty when nothing is pending or the query fails.
     */
    public JSONArray load_queue_array(){
        //Array para leer todos los resultados
        JSONArray returnArray = new JSONArray();
        //Consulta a mostrar
        String sql = "SELECT expense_id, created_at, value, concept, route_id FROM expenses WHERE route_id= ? AND sent = '0' ORDER BY created_at ASC;";
        try {
            Cursor resultado = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{new RoutesBd().load().getRoute_id()});
            if (resultado.moveToFirst()) {
                do {
                    // Pasamos a JSON los resultados y los guardamos en el array
                    JSONObject json = new JSONObject();
                    json.put("expense_id", resultado.getString(0));
                    json.put("created_at", resultado.getString(1));
                    json.put("value", resultado.getDouble(2));
                    json.put("concept", resultado.getString(3));
                    json.put("route_id", resultado.getString(4));
                    json.put("id", resultado.getString(0));
                    returnArray.put(json);
                } while (resultado.moveToNext());
            }
            if(resultado != null && !resultado.isClosed())
                resultado.close();
        }catch (Exception e){
        }
        return returnArray;
    }
}
