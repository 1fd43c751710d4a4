/*
 * Wraps a SQLite store of Vine rows holding text, user, avatar and date strings. The constructor
 * only creates the helper. open must run before insertVine, deleteAll or queryAll, because they
 * use the database field it fills; close releases that database.
 */
package com.seldedor.onehundredfilters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VineDatabase{

	 private VineDatabaseHelper helper;
	 private final Context context;

	public VineDatabase(final Context context){
		this.context = context;
		helper = new VineDatabaseHelper(this.context, "dbhelperDb.db", null, 1);
	}
	
	protected SQLiteDatabase database;

	 /**
	  * Returns the new row id, or -1 if SQLiteDatabase.insert fails.
	  */
	 public long insertVine(String text, String user, String user_avatar, String date) {
		 ContentValues vals = new ContentValues();
		 vals.put("text", text);
		 vals.put("user", user);
		 vals.put("user_avatar", user_avatar);
		 vals.put("date", date);
		 return this.database.insert("Vine", null, vals);
	 }
	 
	public VineDatabase open() {
		database = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		database.close();
	}
	
	public boolean deleteAll() {
		// A null where clause deletes every row and returns the count, so an already empty table
		// gives false.
		int update = database.delete("Vine", null, null);
		return update > 0;
	}


	 public Cursor queryAll() {
		 // Rows come newest first, ordered by descending _id. The caller owns the returned Cursor
		 // and must close it.
		 return database.query("Vine", new String[] {
		 "_id", "text", "user",
		 "user_avatar", "date"
		   }, null, null, null, null, "_id DESC");
		}


}
