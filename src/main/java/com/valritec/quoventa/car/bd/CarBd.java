/*
 * Stores and reads the local cart table, one row per car_id, with rows grouped by customer_id.
 * Each query is built by concatenating values into SQL text after quote() escapes single quotes,
 * then run through Constants.bdAdapter. Saves act as upserts: verify checks for an existing
 * car_id, delete removes it, the row is inserted, and verify runs again to report success. Readers
 * return cards, a totals object or a JSON array, and most failures are caught so callers see null,
 * an empty list or false. clearModify ties the cart to the modify_order parameter kept by
 * BdCommons.
 */
package com.valritec.quoventa.car.bd;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.car.models.Car;
import com.valritec.quoventa.car.models.CarCard;
import com.valritec.quoventa.commons.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarBd {

    // Duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String quote(String value) {
        // For example it's becomes it''s, which SQL reads back as one quote inside the literal;
        // null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Upserts one row from a JSON object. If a key is missing the getter throws after any existing
     * row was already deleted, so the method returns false and that car_id is left with no row.
     */
    public boolean save(JSONObject data_car){
        boolean result;
        try {
            // Deleting first keeps car_id unique, since a plain insert follows.
            if(this.verify(data_car.getString("car_id"))){
                this.delete(data_car.getString("car_id"));
            }
            ContentValues registros = new ContentValues();
            // Obtener los valores de respuesta
            registros.put("car_id", data_car.getString("car_id"));
            registros.put("product_id", data_car.getString("product_id"));
            registros.put("code", data_car.getString("code"));
            registros.put("provider_name", data_car.getString("provider_name"));
            registros.put("customer_id", data_car.getString("customer_id"));
            registros.put("quantity", data_car.getDouble("quantity"));
            registros.put("price", data_car.getDouble("price"));
            registros.put("value", data_car.getDouble("value"));
            registros.put("neto", data_car.getDouble("neto"));
            registros.put("tax", data_car.getDouble("tax"));
            registros.put("impo", data_car.getDouble("impo"));
            registros.put("discount", data_car.getDouble("discount"));
            registros.put("changes", data_car.getDouble("changes"));
            // Unlike the Car overload, this one writes changes and changes_detail and leaves name
            // unset.
            registros.put("changes_detail", data_car.getString("changes_detail"));
            //Insertamos resgistros en BD
            Constants.bdAdapter.insertarRegistrosEnDB("car",null,registros);
            Log.d("products", "products almacenado car: "+  data_car.getString("car_id"));
            // Success is judged by reading the row back rather than by any result of the insert.
            result = this.verify(data_car.getString("car_id"));
        }catch (Exception e) {
            Log.e("Error", "error guardando cliente: "+ e);
            result = false;
        }
        return result;
    }

    /**
     * Same upsert as the JSON overload, filled from a Car; it writes name but not changes or
     * changes_detail.
     */
    public boolean save(Car car){
        boolean result;
        try {
            if(this.verify(car.getCar_id())){
                this.delete(car.getCar_id());
            }
            ContentValues registros = new ContentValues();
            // Obtener los valores de respuesta
            registros.put("car_id", car.getCar_id());
            registros.put("product_id", car.getProduct_id());
            registros.put("code", car.getCode());
            registros.put("name", car.getName());
            registros.put("provider_name", car.getProvider_name());
            registros.put("customer_id", car.getCustomer_id());
            registros.put("quantity", car.getQuantity());
            registros.put("price", car.getPrice());
            registros.put("value", car.getValue());
            registros.put("neto", car.getNeto());
            registros.put("tax", car.getTax());
            registros.put("impo", car.getImpo());
            registros.put("discount", car.getDiscount());
            //Insertamos resgistros en BD
            Constants.bdAdapter.insertarRegistrosEnDB("car",null,registros);
            Log.d("products", "products almacenado car: "+  car.getCar_id());
            result = this.verify(car.getCar_id());
        }catch (Exception e) {
            Log.e("Error", "error guardando cliente: "+ e);
            result = false;
        }
        return result;
    }

    /**
     * True when at least one row has this car_id; any query error yields false.
     */
    public boolean verify(String car_id){
        boolean resultados = false;
        Cursor cursor;
        String query = "SELECT product_id" +
                " FROM car" +
                " WHERE car_id = '" + quote(car_id) + "';";
        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(query,null);
            resultados = cursor.moveToFirst();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return resultados;
    }

    /**
     * Totals the customer's cart in one aggregate row: size is the row count and the rest are
     * column sums. modify_order_id must not be null; when non-empty that car_id is left out, so
     * customer 7 with id 12 gives WHERE customer_id = '7' AND car_id != '12'. Since COUNT(*)
     * always yields one row, null comes back only on an error.
     */
    public JSONObject get_total(String customer_id, String modify_order_id){
        JSONObject result = null;
        Cursor cursor;
        String query = "SELECT COUNT(*), SUM(value), SUM(neto), SUM(tax), SUM(impo), SUM(discount)"+
                " FROM car" +
                " WHERE customer_id = '" + quote(customer_id) + "'" + ( (!modify_order_id.isEmpty()) ? " AND car_id != '" + quote(modify_order_id) + "'" : "" ) + ";";
        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(query,null);
            if (cursor.moveToFirst()) {
                result = new JSONObject();
                result.put("size", cursor.getInt(0));
                result.put("value", cursor.getDouble(1));
                result.put("neto", cursor.getDouble(2));
                result.put("tax", cursor.getDouble(3));
                result.put("impo", cursor.getDouble(4));
                result.put("discount", cursor.getDouble(5));
            }
            // Cerrar el Cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        // devolver el resultado si lo hay
        return result;
    }

    /**
     * Removes the row with this car_id through the same helper used for selects.
     */
    public void delete(String car_id){
        String SQLConsulta = "";
        Cursor cursor;
        SQLConsulta = "DELETE FROM car" +
                " WHERE car_id = '" + quote(car_id) + "'" +
                ";";
        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(SQLConsulta,null);
            if (cursor.moveToFirst()) {
                System.out.println("eliminado car producto : "+cursor.getString(0));
            }
            // Cerrar el Cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            // Errors are logged at info level and not rethrown, so callers such as save cannot
            // tell whether the old row was removed.
            Log.i("EliminandoClientes", "error :"+e.getMessage());
        }
    }

    /**
     * Builds list cards for one customer, capped at 100 rows. search must not be null; when
     * non-empty, code and provider_name match as prefixes and name anywhere, so ab matches code
     * ab12 or name slab. An error mid-loop returns the cards read so far.
     */
    public ArrayList<CarCard> load_cards(String customer_id, String search){
        ArrayList<CarCard> cars = new ArrayList<>();
        Cursor cursor;
        // Cursor indices 0 to 9 below follow this column order, so reordering columns requires
        // reordering the CarCard arguments too.
        String SQLConsulta = "SELECT car_id, product_id, code, name, provider_name, quantity, value, price, neto, customer_id"+
                " FROM car" +
                " WHERE customer_id = '" + quote(customer_id) + "'" +
                ((!search.isEmpty()) ? // buscar por search
                        " AND (code LIKE '" + quote(search) + "%'" +
                                " OR name LIKE '%" + quote(search) + "%'" +
                                " OR provider_name LIKE '" + quote(search) + "%')" : "") +
                " LIMIT 100;";
        // Logs the full SQL, including the customer id and search text.
        Log.d("SQL", "SQL Consultar: " + SQLConsulta);
        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(SQLConsulta,null);
            if (cursor.moveToFirst()) {
                do {
                    cars.add(
                            new CarCard(
                                    cursor.getString(0),
                                    cursor.getString(1),
                                    cursor.getString(2),
                                    cursor.getString(3),
                                    cursor.getString(4),
                                    cursor.getDouble(5),
                                    cursor.getDouble(6),
                                    cursor.getDouble(7),
                                    cursor.getDouble(8),
                                    cursor.getString(9)
                            )
                    );
                } while (cursor.moveToNext());
            }
            // Cerrar el Cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return cars;
    }

    /**
     * Same columns and mapping as load_cards for a single car_id; returns null when absent or on
     * error.
     */
    public  CarCard load(String car_id){
        CarCard car = null;
        Cursor cursor;
        String SQLConsulta = "SELECT car_id, product_id, code, name, provider_name, quantity, value, price, neto, customer_id"+
                " FROM car" +
                " WHERE car.car_id = '" + quote(car_id) + "'" +
                " LIMIT 1;";
        Log.d("SQL", "SQL Consultar: " + SQLConsulta);
        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(SQLConsulta,null);
            if (cursor.moveToFirst()) {
                car=
                            new CarCard(
                                    cursor.getString(0),
                                    cursor.getString(1),
                                    cursor.getString(2),
                                    cursor.getString(3),
                                    cursor.getString(4),
                                    cursor.getDouble(5),
                                    cursor.getDouble(6),
                                    cursor.getDouble(7),
                                    cursor.getDouble(8),
                                    cursor.getString(9)
                            );
            }
            // Cerrar el Cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return car;
    }

    /**
     * Returns null, not an empty array, when the customer has no rows or the query fails, because
     * the array is created only once a first row exists; callers must check for null.
     */
    public JSONArray load_all(String customer_id){
        JSONArray cars = null;
        Cursor cursor;
        String SQLConsulta = "SELECT car_id, product_id, quantity, price, value, neto, tax, impo, discount"+
                " FROM car" +
                " WHERE customer_id = '" + quote(customer_id) + "';";
        Log.d("SQL", "SQL Consultar: " + SQLConsulta);
        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(SQLConsulta,null);
            if (cursor.moveToFirst()) {
                cars = new JSONArray();
                do {
                    JSONObject data = new JSONObject();
                    data.put("car_id", cursor.getString(0));
                    data.put("product_id", cursor.getString(1));
                    data.put("quantity", cursor.getDouble(2));
                    data.put("price", cursor.getDouble(3));
                    data.put("value", cursor.getDouble(4));
                    data.put("neto", cursor.getDouble(5));
                    data.put("tax", cursor.getDouble(6));
                    data.put("impo", cursor.getDouble(7));
                    data.put("discount", cursor.getDouble(8));
                    cars.put(data);
                }while (cursor.moveToNext());
            }
            // Cerrar el Cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e) {
        }
        return cars;
    }

    /**
     * Empties the whole cart of one customer; errors are logged and not rethrown.
     */
    public void delete_car(String customer_id){
        String SQLConsulta = "";
        Cursor cursor;
        SQLConsulta = "DELETE FROM car" +
                " WHERE customer_id = '" + quote(customer_id) + "'" +
                ";";
        try {
            cursor = Constants.bdAdapter.selectRecordsFromDB(SQLConsulta,null);
            if (cursor.moveToFirst()) {
                System.out.println("eliminado car : "+cursor.getString(0));
            }
            // Cerrar el Cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.i("EliminandoClientes", "error :"+e.getMessage());
        }
    }

    /**
     * modify_order holds either the value none or a JSON object with customer_id. In the second
     * case that customer's cart is emptied and the parameter reset to none; if the JSON cannot be
     * parsed or lacks customer_id, nothing is changed.
     */
    public void clearModify(){
        String modifyOrder = new BdCommons().getParams("modify_order");
        if (!modifyOrder.equals("none")) {
            try {
                JSONObject modify = new JSONObject(modifyOrder);
                String customer_id = modify.getString("customer_id");
                this.delete_car(customer_id);
                // Reset only after the delete, so a parse failure above leaves the stored
                // modification in place.
                new BdCommons().updateParam("modify_order", "none");
            }catch (Exception e){
            }
        }
    }

}
