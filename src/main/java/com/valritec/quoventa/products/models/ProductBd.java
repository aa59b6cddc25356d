/*
 * Reads and writes the local products table through the shared Constants.bdAdapter. save_array
 * replaces the table contents from a JSON array on a worker thread: it clears the table, inserts
 * each object through delete and save, then reports completion to the cloud sync screen on its UI
 * thread. load_cards and getProductCardDetails turn rows into ProductCard objects using a
 * caller-chosen price column. setSelected and clearSelected maintain the selected flag that
 * load_cards filters on. Most methods swallow or only log exceptions and fall back to false, zero,
 * null or an empty list.
 */
package com.valritec.quoventa.products.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.valritec.quoventa.R;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.commons.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductBd {

    /**
     * Set by save_array, but the worker thread reads that method's parameters, so these fields
     * only record the last call.
     */
    JSONArray jsonArray;
    Context context;

    /**
     * Inserts only when verify finds no row with the same product_id, so a duplicate id returns
     * false and leaves the stored row untouched. The three flags start at 0, which keeps the
     * product visible to load_cards. A missing or wrongly typed key throws before the insert, and
     * the method returns false.
     */
    public boolean save(JSONObject obj){

        try{
            if( verify(obj.getString("product_id")) == false ){
                ContentValues cv = new ContentValues();
                cv.put("product_id", obj.getString("product_id"));
                cv.put("code", obj.getString("code"));
                cv.put("name", obj.getString("name") );
                cv.put("neto", obj.getDouble("neto") );
                cv.put("price1", obj.getDouble("price1") );
                cv.put("price2", obj.getDouble("price2") );
                cv.put("price3", obj.getDouble("price3") );
                cv.put("price4", obj.getDouble("price4") );
                cv.put("price5", obj.getDouble("price5") );
                cv.put("tax", obj.getDouble("tax") );
                cv.put("impo", obj.getDouble("impo") );
                cv.put("discount", obj.getDouble("discount") );
                cv.put("stock", obj.getDouble("stock") );
                cv.put("provider_id", obj.getString("provider_id") );
                cv.put("provider_name", obj.getString("provider_name") );
                cv.put("category_id", obj.getString("category_id") );
                cv.put("category_name", obj.getString("category_name") );
                cv.put("selected", 0);
                cv.put("is_new", 0);
                cv.put("is_recommended", 0);
                // Returns true only when the adapter reports a positive result for the insert; any
                // other outcome falls through to return false.
                if (Constants.bdAdapter.insertarRegistrosEnDB("products", null, cv)>0) {
                    return true;
                }else{
                    Log.d("Loan", "Loan almacenado: " + obj.getString("loan_id"));
                }
            }
        }catch (Exception e){
            Log.e("Error", "error guardando préstamo: " + e );
        }

        return false;
    }

    /**
     * Returns true when the query yields at least one row for the id; any exception during the
     * query leaves it false.
     */
    public boolean verify( String product_id){
        boolean find = false;
        String sql = "SELECT sent FROM products WHERE product_id = ?;";
        try{
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{product_id});

            find = c.moveToFirst();

            if (c != null && !c.isClosed()) {
                c.close();
            }
        }catch(Exception e){

        }

        return find;
    }

    /**
     * Removes every product row; failures are logged and ignored.
     */
    public void clear(){
        try{
            String sql = "DELETE FROM products;";
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(sql, null);
            if (c.moveToFirst()) {
                System.out.println("eliminado productos : "+c.getString(0));
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }catch (Exception e){
            Log.i("EliminandoClientes", "error :"+e.getMessage() );
        }
    }

    /**
     * Returns at once while the work runs on a new thread, so callers learn of completion only
     * through productsSuccess.
     */
    public void save_array(JSONArray jsonArray, Context context){

        this.jsonArray = jsonArray;
        this.context = context;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Clearing first leaves the table holding just the array's products. The per-item
                // delete then drops any earlier copy of an id repeated in the array, so the last
                // occurrence wins.
                clear();
                int n = jsonArray.length(), i;

                // The first failing element shows an error message and stops the loop, leaving
                // later elements unsaved, yet the success callback below still runs.
                for(i=0;i<n;i++){
                    try{
                        Log.d("GuardarProducto", "Guardar Producto: " + jsonArray.getJSONObject(i).getString("product_id") );
                        delete( jsonArray.getJSONObject(i).getString("product_id") );
                        save(jsonArray.getJSONObject(i));
                    }catch (Exception e){
                        new Tools().showMessage(context.getResources().getString(R.string.error_al_almacenar), context);
                        break;
                    }
                }

                // The callback is posted to the sync activity's UI thread and skipped when that
                // static reference is null.
                if(CloudSincroActivity.cloudSincroActivity != null ) CloudSincroActivity.cloudSincroActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CloudSincroActivity.cloudSincroActivity.productsSuccess();
                    }
                });

            }
        };
        new Thread(runnable).start();
    }

    public void delete(String product_id){
        try{
            String sql = "DELETE FROM products WHERE product_id= ?;";
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{product_id});
            if (c.moveToFirst()) {
                System.out.println("eliminado producto : "+c.getString(0));
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }catch (Exception e){
            Log.i("EliminandoClientes", "error :"+e.getMessage() );
        }
    }

    /**
     * Counts every product row; returns 0 for an empty table or when the query fails.
     */
    public int queue_count(){
        String sql ="";
        int count =0;
        try{
            sql = "SELECT COUNT(*) FROM products;";
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(sql, null);

            if (c.moveToFirst()) {
                count = c.getInt(0);
            }


            if (c != null && !c.isClosed()) {
                c.close();
            }
        }catch (Exception e ){

        }

        return count;
    }

    /**
     * The search matches code and provider_name as prefixes and name anywhere: for "ab" the args
     * are "ab%", "%ab%" and "ab%". With an empty search no placeholders are added and args stays
     * null.
     */
    public ArrayList<ProductCard> load_cards(String search, String price, String category){
        ArrayList<ProductCard> products = new ArrayList<>();

        String filter_like="";
        String[] args = null;
        if(search.isEmpty() != true) {
            filter_like = " AND (code LIKE ? OR name LIKE ? OR provider_name LIKE ?)";
            args = new String[]{search + "%", "%" + search + "%", search + "%"};
        }

        // price is a suffix appended to the column name, so "2" reads price2. The column order
        // here must match the ProductCard constructor, with the price level at index 6. Only rows
        // whose selected flag is '0' are listed.
        String sql ="SELECT product_id, code, name, provider_name, category_name, stock, price"+ price +", tax FROM products WHERE selected = '0'";

        // category is inserted as a raw SQL condition after AND, so the caller supplies a complete
        // clause rather than a value.
        if(category.isEmpty() != true) filter_like +=" AND "+category;

        sql+=filter_like;

        // At most 50 cards are returned per query.
        sql+=" LIMIT 50;";
        Log.d("SQL", "SQL Consultar: " + sql );
        // If the query fails, the cards read so far, possibly none, are returned.
        try{
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(sql, args);

            if (c.moveToFirst()) {
                do{
                    ProductCard card = new ProductCard(
                            c.getString(0),
                            c.getString(1),
                            c.getString(2),
                            c.getString(3),
                            c.getString(4),
                            c.getDouble(5),
                            c.getDouble(6),
                            c.getDouble(7)
                    );
                    products.add(card);
                } while(c.moveToNext());
            }

            if (c != null && !c.isClosed()) {
                c.close();
            }

        }catch (Exception e){

        }

        return products;
    }

    public Product getProductDetails(String product_id, String price){
        Product product = null;

        String sql ="SELECT product_id, code, name, provider_name, category_name, stock, price"+ price +", tax FROM products WHERE product_id = ? LIMIT 50;";
        try{
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{product_id});

            c.moveToFirst();

            if (c != null && !c.isClosed()) {
                c.close();
            }

        }catch (Exception e){

        }

        return product;
    }

    /**
     * Builds a card from the first matching row, with the same column order as load_cards; returns
     * null when no row matches or the query fails.
     */
    public ProductCard getProductCardDetails(String product_id, String price){
        ProductCard product = null;

        String sql ="SELECT product_id, code, name, provider_name, category_name, stock, price"+ price +", tax FROM products WHERE product_id = ? LIMIT 50;";
        try{
            Cursor c = Constants.bdAdapter.selectRecordsFromDB(sql, new String[]{product_id});

            if (c.moveToFirst()) {
                product = new ProductCard(
                        c.getString(0),
                        c.getString(1),
                        c.getString(2),
                        c.getString(3),
                        c.getString(4),
                        c.getDouble(5),
                        c.getDouble(6),
                        c.getDouble(7)
                );

            }

            if (c != null && !c.isClosed()) {
                c.close();
            }

        }catch (Exception e){

        }

        return product;
    }

    /**
     * value is stored as given; a value that does not equal '0' hides the product from load_cards.
     */
    public void setSelected(String product_id, String value){
        try{

            ContentValues data=new ContentValues();
            data.put("selected", value);
            String where= "product_id=?";
            String[] whereArgs= {product_id};

            Constants.bdAdapter.updateRecordsInDB("products",data,where,whereArgs);
        }catch (Exception e){

        }
    }

    /**
     * Resets the flag to 0 on every row whose product_id is not "0", making those products
     * listable by load_cards again.
     */
    public void clearSelected(){
        try{

            ContentValues data=new ContentValues();
            data.put("selected", 0);
            String where= "product_id != ?";
            String[] whereArgs= {"0"};

            Constants.bdAdapter.updateRecordsInDB("products",data,where,whereArgs);
        }catch (Exception e){

        }
    }

}
