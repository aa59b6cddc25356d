/*
 * Keeps retirements in the local retirements table through Constants.bdAdapter and supplies the
 * pending-send queue. Each save stamps the current route id and sent "0". The count, next and list
 * queries look only at unsent rows of the current route in created_at order, and update_sent sets
 * sent to "1" after the server confirms a row. load_json and load_queue_array produce the JSON the
 * retirement connection posts. Every database call is wrapped so failures yield false, null, 0 or
 * an empty array.
 */
package com.valritec.quoventa.movements.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.routes.models.RoutesBd;

import org.json.JSONArray;
import org.json.JSONObject;

public class RetirementBd {

    /**
     * Reads retirement_id, created_at, value and concept; any missing key throws and the method
     * returns false. Success means a row with that retirement_id is found again after the insert.
     */
    public boolean save(JSONObject retirement){
        boolean verify=false;
        try{
            ContentValues values = new ContentValues();

            values.put("retirement_id",retirement.getString("retirement_id"));
            values.put("created_at",retirement.getString("created_at"));
            values.put("value",retirement.getDouble("value"));
            values.put("concept",retirement.getString("concept"));
            // The route id is taken from the loaded route, so retirements saved under one route
            // stay out of another route's queue.
            values.put("route_id",new RoutesBd().load().getRoute_id());
            values.put("sent","0");

            Constants.bdAdapter.insertarRegistrosEnDB("retirements",null,values);
            verify=verify(retirement.getString("retirement_id"));
            Log.d("Loan","Retirement almacenado");

        }catch (Exception e){
            Log.e("Error", "error actualizando parámetros " + e);
        }
        return verify;
    }

    /**
     * True when any row carries this retirement_id; the sent column is fetched but not checked.
     */
    public boolean verify(String retirement_id){
        Cursor cursor=null;
        boolean send=false;
        String sql="SELECT sent FROM retirements WHERE retirement_id= ?;";

        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{retirement_id});
            if(cursor.moveToFirst()){
                send=true;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return send;
    }

    /**
     * Null when nothing matches; unlike the deposit version, the object also copies retirement_id
     * into "id".
     */
    public JSONObject load_json(String id){
        Cursor cursor=null;
        JSONObject jsonObject=null;
        String sql="SELECT retirement_id, created_at, value, concept, route_id FROM retirements WHERE retirement_id= ?;";
        try {

            cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{id});
            if(cursor.moveToFirst()){
                jsonObject= new JSONObject();
                jsonObject.put("retirement_id", cursor.getString(0));
                jsonObject.put("created_at", cursor.getString(1));
                jsonObject.put("value", cursor.getDouble(2));
                jsonObject.put("concept", cursor.getString(3));
                jsonObject.put("route_id", cursor.getString(4));
                jsonObject.put("id",cursor.getString(0));
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Marks every row with this retirement_id as sent; if none match, nothing changes, and
     * exceptions are discarded.
     */
    public void update_sent(String id){

        try {
            ContentValues valores= new ContentValues();
            valores.put("sent", "1");
            String clause="retirement_id=?";
            String args[]={id};
            Constants.bdAdapter.updateRecordsInDB("retirements",valores,clause, args);

            Log.d("Actualizada", "parámetro actualizad, enviado");
        } catch (Exception e) {

        }
    }

    /**
     * Sends the DELETE text through the select helper and prints the first column if a row is
     * returned; exceptions are only logged.
     */
    public void delete(String id){
        Cursor c=null;
        String sql="DELETE FROM retirements WHERE retirement_id= ?;";

        try {
            c = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{id});
            if(c.moveToFirst()){
                System.out.println("eliminado usuarios : "+c.getString(0));
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            Log.i("EliminandoClientes", "error :"+e.getMessage());
        }
    }

    /**
     * Number of unsent retirements for the current route; 0 on error, so verify_queue then sends
     * nothing.
     */
    public int queue_count(){
        Cursor cursor=null;
        int count=0;
        String sql="SELECT COUNT(*) FROM retirements WHERE route_id= ? AND sent = 0;";
        String routeId=String.valueOf(new RoutesBd().load().getRoute_id());
        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{routeId});
            if(cursor.moveToFirst()){
                count=cursor.getInt(0);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Gives the retirement_id of the earliest created_at among the route's unsent rows, or null
     * when the queue is empty.
     */
    public String next_queue(){
        Cursor cursor=null;
        String id=null;
        String sql="SELECT retirement_id FROM retirements WHERE route_id= ? AND sent = 0 ORDER BY created_at ASC LIMIT 1;";
        String routeId=String.valueOf(new RoutesBd().load().getRoute_id());

        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{routeId});
            if(cursor.moveToFirst()){
                id=cursor.getString(0);

            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * Builds one JSON object per unsent retirement of the current route, oldest first, each with
     * an extra "id"; it returns an empty array when there are none.
     */
    public JSONArray load_queue_array(){
        Cursor cursor=null;
        JSONArray jsonArray= new JSONArray();
        JSONObject jsonObject=null;
        String sql="SELECT retirement_id, created_at, value, concept, route_id FROM retirements WHERE route_id= ? AND sent = '0' ORDER BY created_at ASC;";
        String routeId=String.valueOf(new RoutesBd().load().getRoute_id());
        try {

            cursor = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{routeId});
            // moveToFirst positions the cursor on the first row and the do-while reads it before
            // advancing, so every row is included.
            if(cursor.moveToFirst()){
                do {
                    jsonObject= new JSONObject();
                    jsonObject.put("retirement_id", cursor.getString(0));
                    jsonObject.put("created_at", cursor.getString(1));
                    jsonObject.put("value", cursor.getDouble(2));
                    jsonObject.put("concept", cursor.getString(3));
                    jsonObject.put("route_id", cursor.getString(4));
                    jsonObject.put("id", cursor.getString(0));

                    jsonArray.put(jsonObject);
                }while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {

        }
        return jsonArray;
    }
}
