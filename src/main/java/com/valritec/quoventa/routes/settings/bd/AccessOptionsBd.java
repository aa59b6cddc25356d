package com.valritec.quoventa.routes.settings.bd;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.valritec.quoventa.R;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.commons.ShowMessage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Local copy of the route's mobile option values, kept in table route_mobile_options. Only one of
 * context or activity is set, depending on the constructor used.
 */
public class AccessOptionsBd {
    Context context;
    Activity activity;

    public AccessOptionsBd(Context context) {
        this.context = context;
    }
    public AccessOptionsBd(Activity activity) {
        this.activity = activity;
    }


    //GUARDAMOS TODO EL ARRAY
    public void save_array (JSONArray jsonArray) {
        try {
            //SE BORRA TODO Y SE GUARDA TODO DE NUEVO
            //ELIMINAMOS TODO
            delete_all();

            // The table is emptied first, so afterwards it matches the array, and an empty array
            // leaves it empty. A malformed element stops the loop and keeps the rows saved before
            // it. A failed insert only makes save return false, and the loop goes on.
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                //GUARDAMOS EL REGISTRO EN LA BD LOCAL
                save(jsonArray.getJSONObject(i));
            }
        } catch (Exception e) {
            Log.e("Error", "Error en save array: " + e);
        }
    }


    //Guarda una sola opcion.
    public boolean save(JSONObject obj) {
        try {
            ContentValues values = new ContentValues();

            //ASI COMO LLEGA
            values.put("route_mobile_option_id", obj.getString("route_mobile_option_id"));
            values.put("mobile_option_id", obj.getString("mobile_option_id"));
            values.put("route_id", obj.getString("route_id"));
            values.put("value", obj.getInt("value"));

            // Counts as saved only when the insert returns a positive row id.
            if (Constants.bdAdapter.insertarRegistrosEnDB("route_mobile_options", null, values) > 0) {
                return true;
            }
        } catch (Exception e) {
            Log.e("Error", "error guardando préstamo: " + e);
        }

        return false;
    }


    //Eliminamos un registro
    public void delete_option(String route_mobile_option_id) {
        try {
            String SQL = "DELETE FROM route_mobile_options WHERE route_mobile_option_id = ?;";
            Cursor rs=Constants.bdAdapter.selectRecordsFromDB(SQL,new String[]{route_mobile_option_id});
            rs.moveToFirst();
            if (rs!=null && !rs.isClosed())
                rs.close();
        } catch (Exception e) {
            Log.i("EliminandoClientes", "error :" + e.getMessage());
        }
    }

    //ELIMINAMOS TODO
    public void delete_all() {
        try {
            String SQL="DELETE FROM route_mobile_options;";
            Cursor rs=Constants.bdAdapter.selectRecordsFromDB(SQL,null);

            if(rs.moveToFirst())
                System.out.println("eliminado usuarios : " + rs.getString(0));

            if (rs!=null && !rs.isClosed()) {
                rs.close();
            }
        } catch (Exception e) {
            Log.i("EliminandoClientes", "error :" + e.getMessage());
        }
    }

    //VERIFICA SI LA OPCION ESTA DISPONIBLE Y MUESTRA UN MENSAJE SI NO LO ESTA
    public boolean is_available(String mobil_option_id, Activity activity) {
        boolean ready = false;

        //SI LA EMPRESA ESTA REGISTRADA O LA OPCION TIENE VALOR 1 ENTONCES ES true
        if (!new BdCommons().getParams("enterprise_id").isEmpty() || getValue(mobil_option_id) == 1) {
            ready = true;
        }

        if (!ready) {
            new ShowMessage(activity).is_info_short(activity.getResources().getString(R.string.lo_sentimos_no_puedes_usar_esta_opcion));
        }

        return ready;
    }

    //ESTA OPCION VERIFICA EL MISMO PERO SIN MENSAJE
    public boolean is_available_mute (String mobile_option_id) {
        boolean ready = false;
        //SI LA EMPRESA ESTA REGISTRADA O LA OPCION TIENE VALOR 1 ENTONCES ES true
        if (!new BdCommons().getParams("enterprise_id").isEmpty() || getValue(mobile_option_id) == 1) {
            ready = true;
        }

        return ready;
    }

    //ESTA OPCION DEVUELVE EL VALOR QUE SE DEFINIO PARA LA OPCION
    public int getValue (String mobil_option_id) {
        // Stays 0 when no row matches or the query throws, so a missing option reads as
        // unavailable. With several matching rows only the first is used.
        int value = 0;

        try {

            final String sql = "SELECT value FROM route_mobile_options WHERE mobile_option_id = ?;";
            Cursor rs = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{mobil_option_id});

            //SI NO ENCONTRO NADA EL VALOR QUEDA EN 0
            if (rs.moveToFirst()) {
                value =  rs.getInt(0);
            }
            if (rs != null && !rs.isClosed()) {
                rs.close();
            }

        } catch (Exception e) {
            Log.d("ENSQL params", "" + e);
        }

        return value;
    }
}
