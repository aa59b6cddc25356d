package com.valritec.quoventa.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BDAdapter extends SQLiteOpenHelper {
	private static BDAdapter mDBConnection;
	private SQLiteDatabase miDataBase;
	private static String DB_NAME = "quobranza247.db";
	private static String DB_Ruta = "";
	private final Context miContext;
	private BDAdapter(Context context) {
		super(context, DB_NAME, null, 1);
		this.miContext = context;
		// preparamos la ruta donde se guardará la base de datos
		// en nuestro dispositivo: la carpeta donde BdManager la creó
		// DB_Ruta is static and stays empty until the first instance is built, so checkDataBase
		// and openDataBase depend on the constructor having run.
		DB_Ruta = miContext.getDatabasePath(DB_NAME).getParent() + "/";
	}
	/**
	 * Only the first context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static synchronized BDAdapter getDBAdapterInstance(Context context) {
		if (mDBConnection == null) {
			mDBConnection = new BDAdapter(context);
		}
		return mDBConnection;
	}
	/**
	 * Crea una base de datos vacía en el sistema y la reescribe con nuestro
	 * fichero de base de datos.
	 *
	 * @throws IOException
	 */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			//Crea una base de datos vacía en el directorio local de la aplicación, y sobrescribe ese archivo con la base de datos
			this.getReadableDatabase();

			// getReadableDatabase above creates the databases directory and an empty file, so
			// FileOutputStream can open the path; the copy then overwrites that file with the
			// asset.
			try {
				this.copyDataBase();
			} catch (IOException e) {
				// The IOException becomes an Error, which callers catching Exception do not catch.
				throw new Error("Error copying database");
			}
		}
	}
	/**
	 * Comprueba si la base de datos existe para evitar volver a copiar el
	 * fichero cada vez que abramos la aplicación.
	 *
	 * @return true si existe, false si no existe
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;

		try {
			// Only existence is tested: a missing file makes openDatabase throw SQLiteException
			// and checkDB stays null; an opened handle is closed right away.
			checkDB = SQLiteDatabase.openDatabase(DB_Ruta + DB_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// la base de datos aún no existe
		}

		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}
	/**
	 * Copia nuestra base de datos desde la carpeta assets a la recién creada
	 * base de datos en la carpeta de sistema, desde donde podremos acceder a
	 * ella. Esto se hace con bytestream.
	 *
	 * @throws IOException
	 */
	private void copyDataBase() throws IOException {
		// Abrimos el fichero de base de datos como entrada
		InputStream myInput = this.miContext.getAssets().open(DB_NAME);
		// Ruta a la base de datos vacía recién creada
		String outFileName = DB_Ruta + DB_NAME;

		// Abrimos la base de datos vacía como salida
		OutputStream myOutput = new FileOutputStream(outFileName);
		// Transferimos los bytes desde el fichero de entrada al de salida
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream. Only length bytes are written because the last chunk
		// may be short, e.g. a 2500-byte asset gives 1024, 1024 and 452.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Liberamos los streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	public void openDataBase() {
		try {
			// This opens the file directly, not through the helper, so onCreate and onUpgrade here
			// never run on this path. A failure is dropped and miDataBase keeps its previous
			// value, null before the first successful open, so every query method below needs that
			// open first.
			miDataBase = SQLiteDatabase.openDatabase(DB_Ruta + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
		}
	}
	@Override
	public synchronized void close() {
		// miDataBase is a connection separate from the helper's own, so both are closed.
		if (miDataBase != null) {
			miDataBase.close();
		}
		super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	// ejecuta una sentencia SQL
	public void executeSQL(String code){
		miDataBase.execSQL(code);
		Log.d("CREADA","counsulta creada");
	}
	// ================================================================
	// Métodos para el consumo de servicios de SQLite
	// ================================================================
	public Cursor selectRecordsFromDB(String tableName, String[] tableColumns,
									  String whereClause, String[] whereArgs, String groupBy,
									  String having, String orderBy) {

		// The caller owns the returned cursor and must close it.
		return miDataBase.query(tableName, tableColumns, whereClause,
				whereArgs, groupBy, having, orderBy);
	}

	public ArrayList<ArrayList<String>> selectRecordsFromDBList(
			String tableName, String[] tableColumns, String whereClause,
			String[] whereArgs, String groupBy, String having, String orderBy) {

		ArrayList<ArrayList<String>> listItems = new ArrayList<ArrayList<String>>();
		ArrayList<String> aux = new ArrayList<String>();
		Cursor cursor =  miDataBase.query(tableName, tableColumns,
				whereClause, whereArgs, groupBy, having, orderBy);

		// Each row becomes a list of its column values as strings, in column order; a NULL column
		// gives a null entry and an empty result gives an empty outer list.
		if (cursor.moveToFirst()) {
			do {
				ArrayList<String> listItem = new ArrayList<String>();
				for (int i=0;i<cursor.getColumnCount();i++){
					listItem.add(cursor.getString(i));
				}
				listItems.add(listItem);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return listItems;
	}


	public long insertarRegistrosEnDB(String tableName, String args,
									  ContentValues values) {
		// args is the column SQLite fills with NULL when values is empty; returns the new row id,
		// or -1 when the insert fails.
		return miDataBase.insert(tableName, args, values);
	}

	public boolean updateRecordInDB(String tableName, ContentValues values,
									String whereClause, String[] whereArgs) {

		// True when at least one row matched; a null whereClause updates every row.
		return miDataBase.update(tableName, values, whereClause, whereArgs) > 0;
	}

	public int updateRecordsInDB(String tableName, ContentValues values,
								 String whereClause, String[] whereArgs) {
		return miDataBase.update(tableName, values, whereClause, whereArgs);
	}

	public int deleteRecordInDB(String tableName, String whereClause,
			String[] whereArgs) {
		// Returns the number of rows deleted; a null whereClause deletes all rows.
		return miDataBase.delete(tableName, whereClause, whereArgs);
	}
	public Cursor selectRecordsFromDB(String query, String[] selectionArgs) {
		return miDataBase.rawQuery(query,selectionArgs);
	}

	public ArrayList<ArrayList<String>> selectRecordsFromDBList(
			String query, String[] selectionArgs) {

		ArrayList<ArrayList<String>> listItems = new ArrayList<ArrayList<String>>();
		ArrayList<String> aux = new ArrayList<String>();
		Cursor cursor =  miDataBase.rawQuery(query,selectionArgs);

		// Same row-to-list conversion as the table version above; the cursor is closed before
		// returning.
		if (cursor.moveToFirst()) {
			do {
				ArrayList<String> listItem = new ArrayList<String>();
				for (int i=0;i<cursor.getColumnCount();i++){
					listItem.add(cursor.getString(i));
				}
				listItems.add(listItem);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return listItems;
	}
}
