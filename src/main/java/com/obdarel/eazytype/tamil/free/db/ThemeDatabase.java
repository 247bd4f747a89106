/*
 * A SQLiteOpenHelper subclass whose protected constructor passes a null context, a null name and
 * version zero. Whenever the old and new versions differ, the upgrade drops the customThemes table
 * and reruns onCreate.
 */
package com.obdarel.eazytype.tamil.free.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ThemeDatabase extends SQLiteOpenHelper{
    protected ThemeDatabase(){
        super((Context) null,(String) null, 0,(SQLiteDatabase.OpenParams) null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion != newVersion){
            db.execSQL("DROP TABLE IF EXISTS customThemes");
            onCreate(db);
        }

    }
}
