package dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's own database: the calculators keep their results in its table history (column 1 is
 * the entry, calculator_name says which calculator).
 */
public class UserDictionary extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public UserDictionary(Context context, int version) {
        // Raising the version passed in runs onUpgrade on the next open.
        super(context, "user_dictionary.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this after its drop.
        db.execSQL("CREATE TABLE IF NOT EXISTS history(id INTEGER PRIMARY KEY AUTOINCREMENT, entry TEXT, calculator_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops every saved calculator result; nothing is carried over.
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }
}
