/*
 * Layout that lists the saved entries of one calculator from the history table and can clear them.
 * loadHistory needs onFinishInflate to have run first, because that method finds the list view and
 * creates the database helper. loadHistory also stores the calculator name that onClick later uses
 * to delete rows. Both methods keep the opened database in the helper's database field and close
 * it when done.
 */
package com.obdarel.eazytype.tamil.free.clc;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obdarel.eazytype.tamil.free.R;

import java.util.ArrayList;

import app.calculator.NoOpClickListener;

import dictionary.UserDictionary;

public class History extends LinearLayout {
    public final Context context;
    public String calculatorName="";
    public UserDictionary dbHelper;
    public ArrayList historyItems;
    public ListView listView;
    public ArrayAdapter adapter;
    public View closeButton;
    /**
     * One-item array used as the adapter data whenever there is no history to show.
     */
    public final String[] emptyMessage={"There is  no history yet"};


    public History(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void loadHistory(String calculatorName)
    {
        this.calculatorName = calculatorName;

        // Read the stored entries of this calculator from the database
        dbHelper.database = dbHelper.getReadableDatabase();
        ArrayList list = new ArrayList<>();
        // Only column index 1 of each matching row is shown, so this depends on the table's column
        // order. The name is bound as a query argument rather than joined into the SQL.
        Cursor cursor = dbHelper.database.rawQuery("select * from history where calculator_name = ?", new String[]{calculatorName});
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbHelper.database.close();
        historyItems = list;
        // When no rows match, the list shows the single emptyMessage entry instead of staying
        // blank.
        if(!historyItems.isEmpty()){
            adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_list_item_1, historyItems);
        }
        else{
            adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_list_item_1, emptyMessage);
        }
        listView.setAdapter(adapter);
    }

    public void onClick(View v) {

        /*
         * Deletes the stored history of this calculator and shows the empty message.
         */
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        dbHelper.database = writableDatabase;
        // Rows are removed only for the name saved by the last loadHistory call. Before any load
        // that name is the empty string.
        writableDatabase.delete("history", "calculator_name=?", new String[]{this.calculatorName});
        dbHelper.database.close();
        // After deleting, the list is reset to the empty message directly, without querying again.
        adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_list_item_1, emptyMessage);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.listView);
        dbHelper =new UserDictionary(context,2);
        closeButton = findViewById(R.id.closePopup);
        closeButton.setOnClickListener(new NoOpClickListener());
    }
}
