/*
 * Builds the local SQLite schema for the app's data file and seeds the params table with default
 * name/value rows. SQLiteOpenHelper calls onCreate when the file has no stored version yet, and
 * onUpgrade when its stored version is lower than DATABASE_VERSION; onUpgrade just reruns
 * onCreate. All statements use CREATE TABLE IF NOT EXISTS or INSERT OR IGNORE, so a repeated run
 * adds only what is missing. BdCommons.initialize opens and closes this helper, and BDAdapter
 * later opens the same file by name to read and write these tables.
 */
package com.valritec.quoventa.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BdManager extends SQLiteOpenHelper {

    // Database version
    public static final int DATABASE_VERSION = 2;
    // Database name
    public static final String DATABASE_NAME = "quobranza247.db";

    public BdManager(Context context) {
        // A null CursorFactory selects the default cursor. Raising DATABASE_VERSION past the
        // number stored in the file, say from 2 to 3, makes the next open run onUpgrade once.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this inside one transaction and stamps the version only after it
     * returns. If any statement throws, every table and row added here is rolled back and the next
     * open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // tabla rutas
        String sqlCreate1  = "CREATE TABLE IF NOT EXISTS route ("
                + "route_id VARCHAR(255),"
                + "name VARCHAR(45),"
                + "interest VARCHAR(45),"
                + "expiration DATE,"
                + "token VARCHAR(255),"
                + "licensed INTEGER,"
                + "expiration_days INTEGER,"
                + "opened INTEGER,"
                + "timezone VARCHAR(45)"
                + ")";
        // route declares no primary key or unique column, so two inserts with the same route_id
        // both stay. route_id reappears as a plain column in customers, loans, payments, expenses,
        // deposits, retirements and both route_mobile tables.
        sqLiteDatabase.execSQL(sqlCreate1);
        // tabla empresas
        String sqlCreate7  = "CREATE TABLE IF NOT EXISTS enterprise ("
                + "enterprise_id VARCHAR(255),"
                + "name VARCHAR(45),"
                + "token VARCHAR(255),"
                + "active INTEGER,"
                + "timezone VARCHAR(45)"
                + ")";
        // Like route, enterprise has no key, so a repeated enterprise_id adds a row rather than
        // replacing one.
        sqLiteDatabase.execSQL(sqlCreate7);
        // tabla gps
        String sqlCreate8  = "CREATE TABLE IF NOT EXISTS location ("
                + "id LONG,"
                + "latitude DOUBLE,"
                + "longitude DOUBLE,"
                + "accuracy DOUBLE,"
                + "provider VARCHAR(10),"
                + "time LONG"
                + ")";
        // SQLite gives LONG columns NUMERIC affinity and DOUBLE columns REAL affinity. VARCHAR(10)
        // does not cap the length of provider, and with no key every insert adds a row.
        sqLiteDatabase.execSQL(sqlCreate8);
        
        // tabla clientes
        String sqlCreate2  = "CREATE TABLE IF NOT EXISTS customers ("
                + "customer_id VARCHAR(255) PRIMARY KEY,"
                + "created_at DATETIME,"
                + "identification VARCHAR(20),"
                + "name VARCHAR(45),"
                + "last_name VARCHAR(45),"
                + "address VARCHAR(100),"
                + "address2 VARCHAR(100),"
                + "phone VARCHAR(45),"
                + "email VARCHAR(45),"
                + "latitude DOUBLE,"
                + "longitude DOUBLE,"
                + "position INTEGER,"
                + "route_id VARCHAR(255),"
                + "sent INTEGER"
                + ")";
        // customer_id is the primary key, so a second insert with the same id is rejected and
        // BDAdapter.insertarRegistrosEnDB returns -1 instead of a row id. Columns with no DEFAULT,
        // such as sent, are NULL when an insert omits them.
        sqLiteDatabase.execSQL(sqlCreate2);
        // tabla prestamos
        String sqlCreate3  = "CREATE TABLE IF NOT EXISTS loans ("
                + "loan_id VARCHAR(255) PRIMARY KEY,"
                + "created_at DATETIME,"
                + "alias INTEGER,"
                + "neto DOUBLE(12,2),"
                + "value DOUBLE(12,2),"
                + "balance DOUBLE(12,2),"
                + "quota DOUBLE(12,2),"
                + "num_quotas INTEGER,"
                + "interest DOUBLE(5,2),"
                + "finished INTEGER,"
                + "customer_id VARCHAR(255),"
                + "frecuency_id INTEGER,"
                + "payment_day INTEGER,"
                + "next_date DATE,"
                + "pendings INTEGER,"
                + "lates INTEGER,"
                + "latitude DOUBLE,"
                + "longitude DOUBLE,"
                + "route_id VARCHAR(255),"
                + "last_visit DATE,"
                + "car TEXT,"
                + "sent INTEGER"
                + ")";
        // SQLite ignores the size arguments in DOUBLE(12,2) and DOUBLE(5,2) and stores plain REAL
        // values, so 1500.125 stays 1500.125 and is not rounded to two decimals. Any rounding has
        // to happen before the write. DATE and DATETIME columns get NUMERIC affinity.
        sqLiteDatabase.execSQL(sqlCreate3);
        // tabla de pagos de prestamo 
        String sqlCreate4  = "CREATE TABLE IF NOT EXISTS payments("
                + "payment_id VARCHAR(255) PRIMARY KEY,"
                + "created_at DATETIME,"
                + "value DOUBLE(12,2),"
                + "profit DOUBLE(12,2),"
                + "loan_id VARCHAR(255),"
                + "customer_id VARCHAR(255),"
                + "name VARCHAR(45),"
                + "route_id VARCHAR(255),"
                + "visit_concept_id INTEGER,"
                + "sent INTEGER"
                + ")";
        // loan_id, customer_id and route_id are plain columns with no declared foreign key. SQLite
        // therefore accepts a payment whose loan or customer is absent, and keeps payments when
        // their loan row is deleted.
        sqLiteDatabase.execSQL(sqlCreate4);
        // tabla egreso de caja
        String sqlCreate5  = "CREATE TABLE IF NOT EXISTS expenses("
                + "expense_id VARCHAR(255) PRIMARY KEY,"
                + "created_at DATETIME,"
                + "value DOUBLE(12,2),"
                + "concept VARCHAR(255),"
                + "route_id VARCHAR(255),"
                + "sent INTEGER"
                + ")";
        // expenses, deposits and retirements share one layout; only the table name and the key
        // column name differ.
        sqLiteDatabase.execSQL(sqlCreate5);
        // tabla deposito de caja
        String sqlCreate6  = "CREATE TABLE IF NOT EXISTS deposits("
                + "deposit_id VARCHAR(255) PRIMARY KEY,"
                + "created_at DATETIME,"
                + "value DOUBLE(12,2),"
                + "concept VARCHAR(255),"
                + "route_id VARCHAR(255),"
                + "sent INTEGER"
                + ")";
        sqLiteDatabase.execSQL(sqlCreate6);
        // tabla retiros de caja
        String sqlCreate88  = "CREATE TABLE IF NOT EXISTS retirements("
                + "retirement_id VARCHAR(255) PRIMARY KEY,"
                + "created_at DATETIME,"
                + "value DOUBLE(12,2),"
                + "concept VARCHAR(255),"
                + "route_id VARCHAR(255),"
                + "sent INTEGER"
                + ")";
        // No table references another through a foreign key, so these statements can run in any
        // order. Variable names such as sqlCreate88 do not follow that order.
        sqLiteDatabase.execSQL(sqlCreate88);
        
        // tabla productos
        String sqlCreate9  = "CREATE TABLE IF NOT EXISTS products("
                + "product_id VARCHAR(255) PRIMARY KEY,"
                + "code VARCHAR(45),"
                + "name VARCHAR(45),"
                + "neto DOUBLE,"
                + "price1 DOUBLE,"
                + "price2 DOUBLE,"
                + "price3 DOUBLE,"
                + "price4 DOUBLE,"
                + "price5 DOUBLE,"
                + "tax DOUBLE,"
                + "impo DOUBLE,"
                + "discount DOUBLE,"
                + "stock DOUBLE,"
                + "provider_id VARCHAR(255),"
                + "provider_name VARCHAR(45),"
                + "category_id VARCHAR(255),"
                + "category_name VARCHAR(45),"
                + "selected INTEGER,"
                + "is_new INTEGER,"
                + "is_recommended INTEGER,"
                + "sent INTEGER"
                + ")";
        // stock is REAL, so a fractional quantity such as 2.5 is stored as given. provider_name
        // and category_name are kept as copies beside their ids.
        sqLiteDatabase.execSQL(sqlCreate9);

        // tabla car
        String sqlCreate10  = "CREATE TABLE IF NOT EXISTS car("
                + "car_id VARCHAR(255) PRIMARY KEY,"
                + "code VARCHAR(45),"
                + "product_id VARCHAR(255),"
                + "name VARCHAR(45),"
                + "provider_name VARCHAR(45),"
                + "customer_id VARCHAR(255),"
                + "quantity DOUBLE,"
                + "price DOUBLE,"
                + "value DOUBLE,"
                + "neto DOUBLE,"
                + "tax DOUBLE,"
                + "impo DOUBLE,"
                + "discount DOUBLE"
                + ")";
        // Each car row repeats a product's code, name, price and tax fields next to product_id.
        // Later edits to a products row therefore leave existing car rows unchanged; car_id is the
        // only key.
        sqLiteDatabase.execSQL(sqlCreate10);

        // tabla parametros generales
        String sqlCreate11  = "CREATE TABLE IF NOT EXISTS params("
                + "name VARCHAR(25) PRIMARY KEY,"
                + "value VARCHAR(100)"
                + ")";
        // name is the key that BdCommons.getParams and updateParam look up. updateParam never
        // inserts, so every name the app reads or writes must be seeded below. The inserts give no
        // column list and rely on the column order (name, value); a name already stored keeps its
        // value. Values are stored as text, so printer_size comes back as the string "36".
        sqLiteDatabase.execSQL(sqlCreate11);

        // tabla chat support
        String sqlCreate12  = "CREATE TABLE IF NOT EXISTS chat_support("
                + "inbox_details_id VARCHAR(255) PRIMARY KEY,"
                + "created_at DATETIME,"
                + "received_at DATETIME,"
                + "read_at DATETIME,"
                + "inbox_id VARCHAR(255),"
                + "agent_id VARCHAR(255),"
                + "agent_name VARCHAR(45),"
                + "content TEXT,"
                + "content_type_id INTEGER,"
                + "time_long LONG,"
                + "sender INTEGER,"
                + "received INTEGER,"
                + "read INTEGER,"
                + "sent INTEGER"
                + ")";
        // Keyed by inbox_details_id. The flag columns sender, received, read and sent are INTEGER,
        // with no default.
        sqLiteDatabase.execSQL(sqlCreate12);

        // tabla route_mobile_options
        String sqlCreate13  = "CREATE TABLE IF NOT EXISTS route_mobile_options("
                + "route_mobile_option_id VARCHAR(255) PRIMARY KEY,"
                + "mobile_option_id VARCHAR(45),"
                + "route_id VARCHAR(255),"
                + "value INTEGER"
                + ")";
        // mobile_option_id has TEXT affinity, so a number written to it is stored as text, while
        // value is INTEGER.
        sqLiteDatabase.execSQL(sqlCreate13);

        // tabla route_mobile_params
        String sqlCreate14  = "CREATE TABLE IF NOT EXISTS route_mobile_params("
                + "route_mobile_param_id VARCHAR(255) PRIMARY KEY,"
                + "mobile_option_id VARCHAR(45),"
                + "route_id VARCHAR(255),"
                + "value INTEGER"
                + ")";
        sqLiteDatabase.execSQL(sqlCreate14);

        // insertar valores a tabla de parametros
        sqLiteDatabase.execSQL("Insert or ignore into params values('url_base','https://www.lender-app.example/es/')");
        // onUpgrade reruns this list. A new name added here therefore reaches existing installs on
        // the next version bump, but a changed default for a name that already exists does not.
        sqLiteDatabase.execSQL("Insert or ignore into params values('url_central','https://www.lender-app.example/es/wsmobile_quo/')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('url_support','https://www.lender-app.example/soporte/wsmobile_support/')");
        // A name seeded with '' comes back from getParams as an empty string. getParams returns
        // null only when the name has no row or the query throws.
        sqLiteDatabase.execSQL("Insert or ignore into params values('timezone','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('customers_updated','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('temp_loan','')");
        // user_locked, license_locked, read_only, mostrar_programados and key_number hold the text
        // 'no' rather than a number, so comparisons against them must use strings.
        sqLiteDatabase.execSQL("Insert or ignore into params values('user_locked','no')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('license_locked','no')");
        // Digits are stored as text, so numeric use needs parsing, such as Integer.parseInt on the
        // value that getParams returns.
        sqLiteDatabase.execSQL("Insert or ignore into params values('license_days','0')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('last_sincro','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('last_capture','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('last_username','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('enterprise_id','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('login_type','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('token','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('pushkey','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('print_template','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('phone_support','+5700000000')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('is_begin','1')");
        // device_token, printer and country default to '-' rather than '', so an unset value reads
        // back as that dash.
        sqLiteDatabase.execSQL("Insert or ignore into params values('device_token','-')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('printer','-')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('printer_size','36')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('android_id','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('inbox_id','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('read_only','no')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('current_route','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('current_enterprise','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('country','-')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('mostrar_programados','no')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('new_customer_temp','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('new_loan_temp','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('new_order_temp','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('loan_operation','')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('key_number','no')");
        // modify_order defaults to the text 'none', unlike the 'no' used by the flag rows.
        sqLiteDatabase.execSQL("Insert or ignore into params values('modify_order','none')");
        sqLiteDatabase.execSQL("Insert or ignore into params values('gps_status','0')");
    }

    /**
     * After this returns, SQLiteOpenHelper stores the new version, so the rerun happens once per
     * bump. No table is dropped and existing rows stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Reruns onCreate for any version change and ignores both version numbers. CREATE TABLE IF
        // NOT EXISTS leaves an existing table and its columns untouched, so a column added above
        // reaches only fresh installs; only missing params are seeded.
        onCreate(db);
    }
}
