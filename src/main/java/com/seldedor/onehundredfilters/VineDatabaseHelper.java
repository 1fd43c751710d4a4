/*
 * Creates and upgrades the SQLite schema for the Vine table that VineDatabase reads and writes.
 * The table has an autoincrement _id plus text, user, user_avatar and date text columns.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class VineDatabaseHelper extends SQLiteOpenHelper {

	public VineDatabaseHelper(final Context context, final String name,
			final SQLiteDatabase.CursorFactory factory, final int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// This runs only when the database file is first created. The _id column name is the one
		// Android cursor adapters expect.
		db.execSQL("create table " + "Vine" + " (" 
												+ "_id" 										+ " integer primary key autoincrement, " 
                                                + "text" 										+ " text  , " 
                                                + "user"										+ " text  , " 
                                                + "user_avatar" 								+ " text  , " 
                                                + "date" 										+ " text  " 
				+ ");");

	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// On any version change, the Vine table is dropped and rebuilt empty, so stored rows do
		// not survive an upgrade.
		Log.w("dbhelper", "Upgrading from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS Vine;");
		onCreate(db);
	}
}
