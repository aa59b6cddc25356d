/*
 * Reads and updates rows of the params table through the shared Constants.bdAdapter, and sets that
 * adapter up. initialize should run first so that BdManager creates the file and its tables.
 * verifyBDAdapter then points Constants.bdAdapter at the BDAdapter singleton and opens the file
 * read-write.
 */
package com.valritec.quoventa.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valritec.quoventa.commons.Constants;

public class BdCommons {

    public BdCommons() {
    }

    // obtiene el valor de uno de los parametros
    public String getParams(String param){
        // Stays null when no row has this name, or when any exception is caught and logged.
        String result=null;
        try {
            String query="SELECT value FROM params WHERE name=?;";
            Cursor curc = Constants.bdAdapter.selectRecordsFromDB(query,new String[]{param});
            if (curc.moveToFirst()) {
                result=curc.getString(0);
            }
            if (curc != null && !curc.isClosed()) {curc.close();}
        }catch (Exception e){
            Log.d("ENSQL params",""+e);
        }
        return result;
    }

    public void updateParam(String param,String value){
        try {
            ContentValues args = new ContentValues();
            args.put("value",value);
            String where="name=?";
            String[] whereValues={param};
            // Only updates rows that already exist, so a name that was never seeded stays absent;
            // the affected-row count and any exception are both dropped.
            Constants.bdAdapter.updateRecordsInDB("params",args,where,whereValues);
            Log.d("Actualizada","parámetro actualizado "+param+" "+value);
        }catch (Exception e){
        }
    }

    public void initialize(Context context) {
        try {
            SQLiteOpenHelper databaseHelper=new BdManager(context);
            // Create or retrieve database
            databaseHelper.getReadableDatabase().close();
        } catch (Exception e) {
            Log.d("Error",""+e);
            // Rethrown as an Error, so callers that catch Exception do not absorb a failed schema
            // creation.
            throw new Error("Unable to create database",e);
        }
    }

    public void verifyBDAdapter(Context context){
        if(Constants.bdAdapter==null){
            Constants.bdAdapter= BDAdapter.getDBAdapterInstance(context);
            Constants.bdAdapter.openDataBase();
        }else{
            // An adapter that is already set is reused and not reopened, unless getDatabaseName()
            // returns null.
            if(Constants.bdAdapter.getDatabaseName()==null){
                Constants.bdAdapter= BDAdapter.getDBAdapterInstance(context);
                Constants.bdAdapter.openDataBase();
            }
        }
    }
}
