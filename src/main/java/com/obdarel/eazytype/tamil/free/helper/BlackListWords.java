/*
 * Stores blacklisted words in a one-column SQLite table and reads them back as suggestion entries.
 * The table is created when the database is first opened, and it is dropped and recreated when the
 * version changes. getBlacklistedWords opens the database, copies each row into a list, and closes
 * both the cursor and the database before it returns.
 */
package com.obdarel.eazytype.tamil.free.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.SuggestionItem;

import java.util.ArrayList;

/**
 * use SQLite database
 */


public class BlackListWords extends SQLiteOpenHelper {
    /**
     * The word column is the primary key, so each word can be stored at most once.
     */
    public String createTableSql = "CREATE TABLE IF NOT EXISTS blacklistedWordsTable(TAMILWords " + "TEXT PRIMARY KEY" + ")";

    public BlackListWords(Context context) {
        // Raising the version past 3 makes the helper run onUpgrade the next time the database is
        // opened.
        super(context, "QUICK_DB_bl.sql", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade loses every stored word, because the table is dropped and then recreated
        // empty.
        db.execSQL("DROP TABLE IF EXISTS blacklistedWordsTable");
        onCreate(db);
    }

    /**
     * Returns an empty list when the table has no rows.
     */
    public ArrayList<SuggestionItem> getBlacklistedWords() {
        ArrayList<SuggestionItem> words = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        synchronized (db) {
            c = db.rawQuery("SELECT * FROM blacklistedWordsTable", null);
        }
        if (c.moveToFirst()) {
            do {
                // Each row's text goes into word; no other field of the entry is set.
                String tamilWords = c.getString(c.getColumnIndex("TAMILWords"));

                SuggestionItem w = new SuggestionItem();
                w.word = tamilWords;
                words.add(w);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return words;
    }
}
