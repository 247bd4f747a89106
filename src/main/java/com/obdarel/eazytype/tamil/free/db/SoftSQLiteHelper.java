/*
 * SQLite open helper for the database file QUICK_DB.sql, creating a word data table and a
 * preferred-words table.
 */
package com.obdarel.eazytype.tamil.free.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SoftSQLiteHelper extends SQLiteOpenHelper {
	
	/**
	 * engWords is the primary key, so preferredWords holds at most one row per English word.
	 */
	public String createPreferredWordsSql =
			 "CREATE TABLE IF NOT EXISTS preferredWords(" +
			"engWords TEXT PRIMARY KEY, " + 
			"tamilWords TEXT" + 
			")";


	public SoftSQLiteHelper(Context context) {
		// Raising this version past the one stored on the device makes SQLiteOpenHelper call
		// onUpgrade.
		super(context, "QUICK_DB.sql", null, 113);
}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS MYDATA(ENG_WORDS TEXT, UNICODE_WORD TEXT,"
				+ " COL_UNICODE_COMBINATIONS TEXT, FREEQUENCY TEXT)");
		db.execSQL(createPreferredWordsSql);
}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops both tables before recreating them, so stored words are lost rather
		// than migrated.
		db.execSQL("DROP TABLE IF EXISTS MYDATA");
		db.execSQL("DROP TABLE IF EXISTS preferredWords");
		onCreate(db);
}

}
