/*
 * Stores and reads loan rows in the local "loans" table through the shared Constants.bdAdapter. It
 * turns server JSON into rows, and rows back into BoardCard, Loan or JSONObject values. Most reads
 * are limited to the current route, fetched from RoutesBd().load() on every call, and several join
 * customers to add name and address and to order by customers.position. The sent column drives an
 * upload queue: rows with sent = 0 are counted, listed and picked oldest-first, update_sent sets
 * sent to 1, and clear removes only rows whose sent is not 0 before save_array writes a fresh
 * batch on a background thread. Most methods catch their own exceptions and fall back to false,
 * null, zero or an empty result.
 */
package com.valritec.quoventa.loans.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.models.BoardCard;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.routes.models.RoutesBd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanBd {

    /**
     * Batch handed to save_array, kept here so the runnable started there can still read it after
     * save_array has returned.
     */
    JSONArray jsonArray;
    /**
     * Context from the latest save_array call; the runnable uses it only to load and show the
     * error_al_almacenar message.
     */
    Context context;

    /**
     * Inserts one loan from a server JSON object only when verify finds no row with that loan_id,
     * so calling it for a stored loan leaves that row unchanged; save_array deletes first so new
     * data can land. Returns true only when the insert yields a row id above 0. An existing loan,
     * a missing or mistyped key (getString, getInt and getDouble throw JSONException) or a failed
     * insert all give false.
     */
    public boolean save(JSONObject param){
        try{

            if(!verify(param.getString("loan_id"))){

                ContentValues values = new ContentValues();
                values.put("loan_id",param.getString("loan_id"));
                values.put("created_at",param.getString("created_at"));
                values.put("alias",param.getInt("alias"));
                values.put("neto",param.getDouble("neto"));
                values.put("value",param.getDouble("value"));
                values.put("balance",param.getDouble("balance"));
                values.put("quota",param.getDouble("quota"));
                values.put("num_quotas",param.getInt("num_quotas"));
                values.put("interest",param.getDouble("interest"));
                values.put("finished",param.getInt("finished"));
                values.put("customer_id",param.getString("customer_id"));
                values.put("frecuency_id",param.getInt("frecuency_id"));
                values.put("payment_day",param.getInt("payment_day"));
                values.put("next_date",param.getString("next_date"));
                values.put("sent",param.getInt("sent"));
                values.put("pendings",param.getInt("pendings"));
                values.put("lates",param.getInt("lates"));
                values.put("latitude",param.getDouble("latitude"));
                values.put("longitude",param.getDouble("longitude"));
                values.put("last_visit",param.getString("last_visit"));
                values.put("route_id",param.getString("route_id"));

                if (Constants.bdAdapter.insertarRegistrosEnDB("loans",null,values) > 0)
                    return true;
                else
                    Log.d("Loan","Loan almacenado: "+param.getString("loan_id"));
            }
        }catch (Exception e){
            Log.e("Error","error guardando préstamo: "+e);
        }
        return false;
    }

    /**
     * Marks a loan as uploaded by writing sent = 1 and the given alias, both as strings. After
     * this the loan drops out of queue_count, next_queue and load_queue_array, and the next clear
     * on its route may delete it. Any error is ignored, so the caller gets no sign of failure.
     */
    public void update_sent(String loan_id,int alias){
        try{
            ContentValues valores = new ContentValues();
            valores.put("sent","1");
            valores.put("alias",""+alias);
            String[] selectionArgs = {loan_id};
            String whereClause="loan_id=?";
            Constants.bdAdapter.updateRecordsInDB("loans",valores,whereClause,selectionArgs);

            Log.d("Actualizada","parámetro actualizado loans enviado");
        }catch (Exception e){

        }
    }

    /**
     * True when any row has this loan_id. The selected sent value is never read; only moveToFirst
     * finding a row counts. A query error also gives false, which leads save to try an insert.
     */
    public boolean verify(String loan_id){

        String sql = "SELECT sent FROM loans WHERE loan_id= ?;";

        boolean result = false;
        try{
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{loan_id});
            result = cursor.moveToFirst();

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){

        }

        return result;
    }

    /**
     * Overwrites amounts, num_quotas, interest, finished, next_date, frecuency_id and last_visit
     * on the row matching param's loan_id. Other columns, such as sent, alias, pendings, lates,
     * coordinates and route_id, keep their stored values. A missing key throws before the update
     * runs and is only logged. The method returns false on every path, so its result tells the
     * caller nothing.
     */
    public boolean update_loan(JSONObject param){
        try{

            ContentValues values = new ContentValues();
            values.put("neto",param.getDouble("neto"));
            values.put("value",param.getDouble("value"));
            values.put("balance",param.getDouble("balance"));
            values.put("quota",param.getDouble("quota"));
            values.put("num_quotas",param.getInt("num_quotas"));
            values.put("interest",param.getDouble("interest"));
            values.put("finished",param.getInt("finished"));
            values.put("next_date",param.getString("next_date"));
            values.put("frecuency_id",param.getInt("frecuency_id"));
            values.put("last_visit",param.getString("last_visit"));


            String[] selectionArgs = {param.getString("loan_id")};
            String whereClause="loan_id=?";
            Constants.bdAdapter.updateRecordsInDB("loans",values,whereClause,selectionArgs);

            Log.d("Loan","Loan actualizadoo");

        }catch (Exception e){
            Log.e("Error","error guardando préstamo: "+e);
        }
        return false;
    }

    /**
     * Lists the loan ids on the current route whose customer is on that route, whose last_visit
     * differs from Tools().getDate() and whose balance is above 0, in customers.position order.
     * Example: with date "D", a loan whose last_visit is "D", or whose balance is 0, is left out.
     * last_visit is compared as exact text, so it must be stored in the same format getDate
     * returns. Gives an empty list when no row matches or on error.
     */
    public ArrayList<String> load_indexs(){
        ArrayList<String> list=new ArrayList<>();
        String date = new Tools().getDate();
        String route_id = new RoutesBd().load().getRoute_id();
        new BdCommons().getParams("mostrar_programados").equals("yes");
        new Tools().getDate();
        // last_visit != ? also drops rows whose last_visit is NULL, because an SQL comparison with
        // NULL is never true.
        String sql="SELECT loan_id FROM loans INNER JOIN customers ON loans.customer_id = customers.customer_id "+
                " WHERE customers.route_id= ? AND loans.last_visit != ? AND loans.balance > 0 ORDER BY customers.position ASC;";
        try{
            Log.d("SQL","SQL: "+sql);
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{route_id, date});

            if (cursor.moveToFirst()) {

                do{

                    list.add(cursor.getString(0));


                } while (cursor.moveToNext());

            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){

        }

        return list;
    }

    //Consultar un préstamnos by id
    public BoardCard load_card(String loan_id){

        // Column order must match the BoardCard arguments below: 0 is loan_id, 3 and 4 are joined
        // into one name, 6 to 8 are quota, value and balance, and 15 is alias. No route filter is
        // applied here.
        String sql = "SELECT loans.loan_id," +
                " customers.customer_id, customers.identification, customers.name, customers.last_name, customers.address," +
                " loans.quota, loans.value, loans.balance, loans.frecuency_id, loans.next_date, loans.last_visit, loans.pendings, loans.lates, loans.sent, loans.alias " +
                "FROM loans INNER JOIN customers ON loans.customer_id = customers.customer_id " +
                "WHERE loans.loan_id = ?;";

        // Stays null when no loan has this id, or when its customer_id has no customers row,
        // because the inner join drops it.
        BoardCard boardCard=null;

        Log.d("SQL","SQL Consultar: "+loan_id);

        try{
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{loan_id});

            if (cursor.moveToFirst()) {
                // The name argument joins first and last name with one space; for example, name
                // "A" and last_name "B" become "A B".
                boardCard=new BoardCard(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3)+" "+cursor.getString(4),
                        cursor.getString(5),
                        cursor.getDouble(6),
                        cursor.getDouble(7),
                        cursor.getDouble(8),
                        cursor.getInt(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getInt(12),
                        cursor.getInt(13),
                        cursor.getInt(14),
                        cursor.getInt(15)

                );
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }catch (Exception e){

        }

        return boardCard;
    }

    //Consuñtar todos los prestamos
    public ArrayList<BoardCard> load_all(String filter){
        // Builds one BoardCard per loan on the current route, skipping loan_id '0', in
        // customers.position order. filter must not be null, since trim() runs before the try
        // block. An empty or all-blank filter adds no condition.
        ArrayList<BoardCard> list=new ArrayList<>();
        String route_id = new RoutesBd().load().getRoute_id();
        String filter_sql="";

        if(!filter.trim().equals("")){
            // Escape single quotes so the search text stays inside the SQL literal
            String escaped_filter = filter.replace("'","''");
            // Example: filter "an" adds LIKE '%an%' on name or last_name, which matches any
            // customer whose first or last name contains "an". SQLite's LIKE ignores ASCII case by
            // default.
            filter_sql = " AND (customers.name LIKE '%"+escaped_filter+"%' OR customers.last_name LIKE '%"+escaped_filter+"%')";
        }

        // route_id is bound as a parameter, while the filter text is pasted into the statement
        // itself.
        String sql = "SELECT loans.loan_id," +
                " customers.customer_id, customers.identification, customers.name, customers.last_name, customers.address," +
                " loans.quota, loans.value, loans.balance, loans.frecuency_id, loans.next_date, loans.last_visit, loans.pendings, loans.lates, loans.sent, loans.alias " +
                "FROM loans INNER JOIN customers ON loans.customer_id = customers.customer_id " +
                "WHERE customers.route_id= ? AND loans.loan_id != '0'"+filter_sql+" ORDER BY customers.position ASC;";

        try{
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{route_id});

            if (cursor.moveToFirst()) {
                do {
                    list.add(new BoardCard(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3)+" "+cursor.getString(4),
                            cursor.getString(5),
                            cursor.getDouble(6),
                            cursor.getDouble(7),
                            cursor.getDouble(8),
                            cursor.getInt(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            cursor.getInt(14),
                            cursor.getInt(15)
                    ));
                } while (cursor.moveToNext());

            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }catch (Exception e){

        }

        return list;
    }

    //Consuñtar todos los prestamos, uno por cliente
    public ArrayList<BoardCard> load_all_group(){
        // Gives the same cards as load_all with no filter, but GROUP BY customer_id keeps one row
        // per customer. SQLite takes the bare loan columns from one row of each group, and the
        // query does not fix which of a customer's loans that is.
        ArrayList<BoardCard> list=new ArrayList<>();
        String route_id = new RoutesBd().load().getRoute_id();
        String sql = "SELECT loans.loan_id," +
                " customers.customer_id, customers.identification, customers.name, customers.last_name, customers.address," +
                " loans.quota, loans.value, loans.balance, loans.frecuency_id, loans.next_date, loans.last_visit, loans.pendings, loans.lates, loans.sent, loans.alias " +
                "FROM loans INNER JOIN customers ON loans.customer_id = customers.customer_id " +
                "WHERE customers.route_id= ? AND loans.loan_id != '0' GROUP BY customers.customer_id ORDER BY customers.position ASC;";

        try{
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{route_id});

            if (cursor.moveToFirst()) {
                do {
                    list.add(new BoardCard(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3)+" "+cursor.getString(4),
                            cursor.getString(5),
                            cursor.getDouble(6),
                            cursor.getDouble(7),
                            cursor.getDouble(8),
                            cursor.getInt(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            cursor.getInt(14),
                            cursor.getInt(15)
                    ));
                } while (cursor.moveToNext());

            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }catch (Exception e){

        }

        return list;
    }

    //Consultar un préstamo
    public Loan get(String loan_id){

        // Reads one loan by id with no route filter and passes its 17 columns to Loan in select
        // order. alias, payment_day, last_visit and route_id are not read. Gives null when no row
        // matches or on error.
        String sql = "SELECT "+
                "loan_id, created_at, neto, value, balance, quota, num_quotas, interest, finished, customer_id, "+
                "frecuency_id, next_date, pendings, lates, latitude, longitude, sent "+
                "FROM loans WHERE loan_id = ?;";

        Loan loan = null;

        try{
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{loan_id});

            if (cursor.moveToFirst()) {
                loan=new Loan(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getDouble(2),
                        cursor.getDouble(3),
                        cursor.getDouble(4),
                        cursor.getDouble(5),
                        cursor.getInt(6),
                        cursor.getDouble(7),
                        cursor.getInt(8),
                        cursor.getString(9),
                        cursor.getInt(10),
                        cursor.getString(11),
                        cursor.getInt(12),
                        cursor.getInt(13),
                        cursor.getDouble(14),
                        cursor.getDouble(15),
                        cursor.getInt(16)
                );
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }catch (Exception e){

        }

        return loan;
    }

    //Consuñtar un préstamo json
    public JSONObject get_json(String loan_id){
        // Runs the same query and Loan mapping as get, then copies the Loan into a JSONObject
        // under the column names. Gives null when no row matches.
        String sql = "SELECT "+
                "loan_id, created_at, neto, value, balance, quota, num_quotas, interest, finished, customer_id, "+
                "frecuency_id, next_date, pendings, lates, latitude, longitude, sent "+
                "FROM loans WHERE loan_id = ?;";

        JSONObject object=null;

        Loan loan = null;

        try{
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{loan_id});

            if (cursor.moveToFirst()) {
                loan=new Loan(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getDouble(2),
                        cursor.getDouble(3),
                        cursor.getDouble(4),
                        cursor.getDouble(5),
                        cursor.getInt(6),
                        cursor.getDouble(7),
                        cursor.getInt(8),
                        cursor.getString(9),
                        cursor.getInt(10),
                        cursor.getString(11),
                        cursor.getInt(12),
                        cursor.getInt(13),
                        cursor.getDouble(14),
                        cursor.getDouble(15),
                        cursor.getInt(16)
                );
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            if(loan==null)
                return object;

            object=new JSONObject();
            // A failure while filling keys is swallowed here, so the returned object may hold only
            // the keys put before it.
            try{
                object.put("loan_id",loan.getLoan_id());
                object.put("created_at",loan.getCreated_at());
                object.put("neto",loan.getNeto());
                object.put("value",loan.getValue());
                object.put("balance",loan.getBalance());
                object.put("quota",loan.getQuota());
                object.put("num_quotas",loan.getNum_quotas());
                object.put("interest",loan.getInterest());
                object.put("finished",loan.getFinished());
                object.put("customer_id",loan.getCustomer_id());
                object.put("frecuency_id",loan.getFrecuency_id());
                object.put("next_date",loan.getNext_date());
                object.put("pendings",loan.getPendings());
                object.put("lates",loan.getLates());
                object.put("latitude",loan.getLatitude());
                object.put("longitude",loan.getLongitude());
                object.put("sent",loan.getSent());
            }catch (Exception e){

            }

        }catch (Exception e){

        }

        return object;
    }

    //Eliminar todos mis prestamos enviados y listos para actualizar
    public void clear(){
        // Deletes the current route's loans whose sent is not 0, so rows still waiting at sent = 0
        // stay. save_array's per-loan delete can still replace one of them if the batch carries
        // the same loan_id. The route is matched on loans.route_id.
        try{
            String route_id = new RoutesBd().load().getRoute_id();
            String sql="DELETE FROM loans WHERE sent != 0  AND route_id= ?;";
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{route_id});
            if (cursor.moveToFirst()) {
                System.out.println("eliminado usuarios : " + cursor.getString(0));
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            Log.i("EliminandoClientes","error :"+e.getMessage());
        }
    }

    //Eliminar un préstamo
    public void delete(String loan_id){
        // Removes the row with this loan_id whatever its sent value or route. Errors are only
        // logged.
        try{
            String sql="DELETE FROM loans WHERE loan_id= ?;";
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{loan_id});
            if (cursor.moveToFirst()) {
                System.out.println("eliminado usuarios : " + cursor.getString(0));
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            Log.i("EliminandoClientes","error :"+e.getMessage());
        }
    }

    //Guardar todos los préstamos
    public void save_array(JSONArray ar, Context context){

        // Returns at once. The work runs on a new thread: first clear, then for each object delete
        // followed by save, so incoming data replaces any local copy. The first object that throws
        // shows the error message and ends the loop. After that, loansSuccess still runs whenever
        // the activity instance is set.
        jsonArray=ar;
        this.context = context;
        // method call for asynchronous task

        Runnable r = new Runnable() {
            @Override
            public void run() {
                clear();
                int size=jsonArray.length();
                for(int a=0;a<size;a++){

                    try{
                        Log.d("GuardarLoan","Guardar Loan: "+jsonArray.getJSONObject(a).getString("loan_id"));

                        delete(jsonArray.getJSONObject(a).getString("loan_id"));
                        save(jsonArray.getJSONObject(a));

                        // verify here only feeds the log; save's own result is not checked.
                        if (verify(jsonArray.getJSONObject(a).getString("loan_id"))){
                            Log.d("GuardarLoan","Loan guardado: "+jsonArray.getJSONObject(a).getString("loan_id"));
                        }


                    }catch (Exception e){
                        new Tools().showMessage(LoanBd.this.context.getResources().getString(R.string.error_al_almacenar),LoanBd.this.context);
                        // Setting a to size ends the loop, because the for increment makes it size
                        // + 1, which fails a < size. Example: with size 5 and a failure at a = 2,
                        // items 3 and 4 are never saved.
                        a=size;
                    }
                }

                // With no live CloudSincroActivity instance, nothing is notified. Otherwise
                // loansSuccess is posted to its UI thread, since this runnable runs on the worker
                // thread started below.
                if(CloudSincroActivity.cloudSincroActivity!=null){
                    CloudSincroActivity.cloudSincroActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CloudSincroActivity.cloudSincroActivity.loansSuccess();
                        }
                    });
                }

            }
        };
        // No reference to the thread is kept, so callers cannot join it and learn of completion
        // only through loansSuccess.
        new Thread(r).start();
    }

    /**
     * Counts loans whose customer is on the current route, including finished, zero-balance and
     * loan_id '0' rows. The route is matched through customers.route_id, while queue_count uses
     * loans.route_id. Gives 0 on error.
     */
    public int get_size(){
        String route_id = new RoutesBd().load().getRoute_id();

        String sql="SELECT COUNT(*) FROM loans INNER JOIN customers ON loans.customer_id = customers.customer_id "+
                " WHERE customers.route_id= ?;";
        int size=0;
        try{
            Log.d("SQL","SQL: "+sql);
            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{route_id});

            if (cursor.moveToFirst()) {
                size = cursor.getInt(0);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){

        }
        return size;
    }

    //Get queue size
    public int queue_count(){

        String route_id = new RoutesBd().load().getRoute_id();

        // Counts the route's loans still at sent = 0. Each update_sent on one of them lowers this
        // count by one.
        String sql="SELECT COUNT(*) FROM loans WHERE route_id= ? AND sent = 0;";
        int size=0;
        try{

            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{route_id});

            if (cursor.moveToFirst()) {
                size = cursor.getInt(0);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){

        }
        return size;

    }

    //Get Next queue
    public String next_queue(){

        String route_id = new RoutesBd().load().getRoute_id();

        // Picks the oldest unsent loan by created_at, compared as text, so the stored format must
        // sort in time order. Gives null when nothing is waiting.
        String sql="SELECT loan_id FROM loans WHERE route_id= ? AND sent = 0 ORDER BY created_at ASC LIMIT 1;";
        String item=null;
        try{

            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{route_id});

            if (cursor.moveToFirst()) {
                item = cursor.getString(0);

            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){

        }
        return item;

    }

    //Get all items in queue array
    public JSONArray load_queue_array(){
        JSONArray array = new JSONArray();
        // The inner join drops unsent loans whose customer row is missing, so this array can hold
        // fewer entries than queue_count reports.
        String sql = "SELECT loan_id, loans.created_at, neto, value, balance, quota, num_quotas, interest, loans.finished, loans.customer_id, "+
                "frecuency_id, next_date, pendings, lates, loans.latitude, loans.longitude, loans.sent, customers.name, customers.last_name "+
                "FROM loans INNER JOIN customers ON loans.customer_id = customers.customer_id "+
                "WHERE loans.route_id = ? AND loans.sent = '0' ORDER BY loans.created_at ASC;";

        try{

            Cursor cursor =Constants.bdAdapter.selectRecordsFromDB(sql,new String[]{new RoutesBd().load().getRoute_id()});

            if (cursor.moveToFirst()) {
                do {
                    Loan loan=new Loan(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getDouble(2),
                            cursor.getDouble(3),
                            cursor.getDouble(4),
                            cursor.getDouble(5),
                            cursor.getInt(6),
                            cursor.getDouble(7),
                            cursor.getInt(8),
                            cursor.getString(9),
                            cursor.getInt(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            cursor.getDouble(14),
                            cursor.getDouble(15),
                            cursor.getInt(16)
                    );
                    JSONObject object= new JSONObject();

                    object.put("loan_id",loan.getLoan_id());
                    object.put("created_at",loan.getCreated_at());
                    object.put("neto",loan.getNeto());
                    object.put("value",loan.getValue());
                    object.put("balance",loan.getBalance());
                    object.put("quota",loan.getQuota());
                    object.put("num_quotas",loan.getNum_quotas());
                    object.put("interest",loan.getInterest());
                    object.put("finished",loan.getFinished());
                    object.put("customer_id",loan.getCustomer_id());
                    object.put("frecuency_id",loan.getFrecuency_id());
                    object.put("next_date",loan.getNext_date());
                    object.put("pendings",loan.getPendings());
                    object.put("lates",loan.getLates());
                    object.put("latitude",loan.getLatitude());
                    object.put("longitude",loan.getLongitude());
                    object.put("sent",loan.getSent());
                    // customer_name takes column 17, customers.name. The other keys match those
                    // built by get_json.
                    object.put("customer_name",cursor.getString(17));


                    array.put(object);


                } while (cursor.moveToNext());

            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }catch (Exception e){

        }

        // Empty when no row matches. If a failure happens mid-loop, the objects already added are
        // still returned.
        return array;
    }


}
