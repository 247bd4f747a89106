/*
 * SQLite open helper whose upgrade path drops the ADS_LIST_TABLE table and then runs the creation
 * step again.
 */
package com.obdarel.eazytype.tamil.free.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdsInfoSQLiteHelper extends SQLiteOpenHelper{

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(null);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rows are not migrated, so an upgrade empties the table before onCreate runs.
		db.execSQL("DROP TABLE IF EXISTS ADS_LIST_TABLE");
		onCreate(db);
	}

	protected AdsInfoSQLiteHelper() {
		super(null,null,0,null);
	}
}
