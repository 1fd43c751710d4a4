package com.seldedor.onehundredfilters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps the SQLite store for the Vine table. open() must be called before any other method,
 * because mDb is null until then.
 */
public class DbHelper {
	
	private static final String TAG = "dbhelper";

	//db name and version and ddl commands:
	private static final String DATABASE_NAME = "dbhelperDb.db";
	/**
	 * Raising this runs onUpgrade, which drops the Vine table and all its rows.
	 */
	private static final int DATABASE_VERSION = 1;
	
	//==================== Entity: Vine ==============================
	protected static final int VINE_TEXT_COLUMN = 1;
	
	protected static final int VINE_USER_COLUMN = 2;
	protected static final int VINE_USER_AVATAR_COLUMN = 3;
	protected static final int VINE_DATE_COLUMN = 4;

	public static final String VINE_ROW_ID = "_id";
	public static final String VINE_TEXT_KEY = "text";
	public static final String VINE_USER_KEY = "user";
	public static final String VINE_USER_AVATAR_KEY = "user_avatar";
	public static final String VINE_DATE_KEY = "date";

	public static final String VINE_TABLE = "Vine";

	private static final String DATABASE_VINE_CREATE = 
		    "create table " + VINE_TABLE + " (" 
		    		+ VINE_ROW_ID + " integer primary key autoincrement, "				   	
		    		+ VINE_TEXT_KEY + " text  "
		    		+ ", " + VINE_USER_KEY + " text  "
		    		+ ", " + VINE_USER_AVATAR_KEY + " text  "
		    		+ ", " + VINE_DATE_KEY + " text  "		    		
		    		+ ");";
	
	//==================== End Entity ==============================
	
	private final Context mContext;
	private MyDbHelper mDbHelper;
	protected SQLiteDatabase mDb;
	
	public DbHelper(Context context) {		
		this.mContext = context;
		mDbHelper = new MyDbHelper(mContext, DATABASE_NAME, null,
				DATABASE_VERSION);
	}

	   /**
	    * This creates the database if it does not exist. If it exists, it just opens it again.
	    *
	    */
	//open the db
	public DbHelper open() throws SQLException {
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}
	
	//close the db
	public void close() {
		mDb.close();
	}

	/**
	 * Adds a vine row to the database. The unique id of this row is returned.
	 * @param text
	 * @param user
	 * @param user_avatar
	 * @param date
	 * @return
	 */
	public long addVine(String text, String user,
			String user_avatar, String date) {
		
		// Create a new row of values to insert.
		ContentValues newValues = new ContentValues();
		
		// Assign values for each row.
		newValues.put(VINE_TEXT_KEY, text);
		newValues.put(VINE_USER_KEY, user);
		newValues.put(VINE_USER_AVATAR_KEY, user_avatar);
		newValues.put(VINE_DATE_KEY, date);
		
		// Insert the row.
		return mDb.insert(VINE_TABLE, null, newValues);
	}
	
	/**
	 * Updates a vine row in the database.
	 * @param rowIndex
	 * @param text
	 * @param user
	 * @param user_avatar
	 * @param date
	 * @return
	 */
	public long updateVine(long rowIndex, String text, String user,
			String user_avatar, String date) {
		
		// The row id is a long placed straight into the where clause, so no selection args are
		// needed.
		String where = VINE_ROW_ID + " = " + rowIndex;
		
		ContentValues updateValues = new ContentValues();
		// Assign values for each row.
		updateValues.put(VINE_TEXT_KEY, text);
		updateValues.put(VINE_USER_KEY, user);
		updateValues.put(VINE_USER_AVATAR_KEY, user_avatar);
		updateValues.put(VINE_DATE_KEY, date);
		
		// Returns the number of rows changed, which is 0 when no row has that id.
		return mDb.update(VINE_TABLE, updateValues, where, null);
	}
	
	/**
	 * Removes a particular vine row (if it exists).
	 * @param rowIndex
	 * @return
	 */
	public boolean removeVine(Long rowIndex) {
		return mDb.delete(VINE_TABLE, VINE_ROW_ID + " = "
				+ rowIndex, null) > 0;
	}
	
	/**
	 * Removes all data from the table
	 * @return
	 */
	public boolean removeAllVine() {
		return mDb.delete(VINE_TABLE, null, null) > 0;
	}

	/**
	 * Gets all the stored vine rows, newest first.
	 * @return
	 */
	public Cursor getAllVine() {
		Cursor cursor = mDb.query(VINE_TABLE, new String[] {
				VINE_ROW_ID,VINE_TEXT_KEY,VINE_USER_KEY, VINE_USER_AVATAR_KEY,VINE_DATE_KEY}, null,
				null, null, null, VINE_ROW_ID + " DESC");
		
		return cursor;
	}
	
	/**
	 * Gets a particular vine row.
	 * @param rowIndex
	 * @return
	 */
	public Cursor getVine(long rowIndex) {
	    // When no row matches, the cursor is empty and moveToFirst leaves it positioned on no row,
	    // so check the result before reading columns.
	    Cursor result = mDb.query(VINE_TABLE, new String[] {
	    		VINE_ROW_ID,VINE_TEXT_KEY,VINE_USER_KEY, VINE_USER_AVATAR_KEY,VINE_DATE_KEY }, VINE_ROW_ID + " = " + rowIndex, null,
	                    null, null, null);
	    if (result != null) {
	        result.moveToFirst();
	    }
	    return result;
	}
	
	/**
	 * onCreate runs only when no database file exists. Schema changes need a DATABASE_VERSION
	 * bump.
	 */
	private static class MyDbHelper extends SQLiteOpenHelper {

		public MyDbHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		// Called when no database exists in disk and the helper class needs to
		// create a new one.
		@Override
		public void onCreate(SQLiteDatabase _db) {
		
			_db.execSQL(DATABASE_VINE_CREATE);

		}

		// Called when there is a database version mismatch meaning that
		// the version of the database on disk needs to be upgraded to
		// the current version.
		@Override
		public void onUpgrade(SQLiteDatabase _db, int _oldVersion,
				int _newVersion) {
			// Log the version upgrade.
			Log.w(TAG, "Upgrading from version " + _oldVersion + " to "
					+ _newVersion + ", which will destroy all old data");
			// The upgrade keeps no data. The table is dropped and rebuilt empty.
			_db.execSQL("DROP TABLE IF EXISTS " + VINE_TABLE + ";");
			onCreate(_db);
		}
	}
}
