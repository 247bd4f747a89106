package com.obdarel.eazytype.tamil.free.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.inputmethod.latin.SuggestedWords;
import com.android.inputmethod.latin.utils.ExceptionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdarel.eazytype.tamil.free.db.SoftSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelperWords extends SoftSQLiteHelper {

    public DBHelperWords(Context context) {
        super(context);
    }

    /**
     * Throws on a null word. The stored value is a "|"-separated list; only the first matching row
     * is read.
     */
    public ArrayList<SuggestedWords.SuggestedWordInfo> findSuggestions(String word) {

        ArrayList<SuggestedWords.SuggestedWordInfo> founded_words = new ArrayList<>();
        // Lookups use the lowercased word, so "Vanakkam" and "vanakkam" find the same row.
        final String formatedWord = word.toLowerCase();

        String selectQuery = "SELECT * FROM preferredWords WHERE engWords=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        synchronized (db) {
            c = db.rawQuery(selectQuery, new String[]{formatedWord});
        }
        // With no row, this stays "". Splitting gives a single empty entry, which is skipped, so
        // the result is empty.
        String tamil_word = "";
        if (c.moveToFirst()) {
            tamil_word = c.getString(c.getColumnIndex("tamilWords"));
        }
        c.close();

        db.close();
        // "|" is escaped because split takes a regex. For example "X|abc||Y" gives X, abc, "" and
        // Y.
        String[] arrSplitWords = tamil_word.split("\\|");
        for (int i = 0; i < arrSplitWords.length; i++) {
            if (arrSplitWords[i] != null && arrSplitWords[i].length() > 0) {

                SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();

                if (arrSplitWords[i] != null && arrSplitWords[i].charAt(0) >= 'a') {
                    char first_char = arrSplitWords[i].charAt(0);
                }

                // words starting with a Latin letter are not offered as suggestions
                if (arrSplitWords[i] != null && arrSplitWords[i].length() > 0) {
                    // With "X|abc||Y", "abc" is dropped here and the empty entry is dropped above,
                    // leaving X and Y.
                    char first_char = arrSplitWords[i].charAt(0);
                    if ((first_char >= 'a'
                            && first_char <= 'z') || (first_char >= 'A' && first_char <= 'Z')) {
                        continue;
                    }
                }

                if (arrSplitWords[i] != null && arrSplitWords[i].charAt(0) >= 'a') {
                    char first_char = arrSplitWords[i].charAt(0);
                }

                wordInfo.d = arrSplitWords[i];
                // Every suggestion carries the lowercased lookup word, not the caller's original
                // casing.
                wordInfo.v = formatedWord;
                founded_words.add(wordInfo);
            }
        }
        return founded_words;
    }

    /**
     * Lowercases wordInfo.v in place, so the caller's object changes. Unlike findSuggestions,
     * entries starting with a Latin letter are kept.
     */
    public List<SuggestedWords.SuggestedWordInfo> loadPreferredWords(SuggestedWords.SuggestedWordInfo wordInfo) {
        List<SuggestedWords.SuggestedWordInfo> list = new ArrayList<SuggestedWords.SuggestedWordInfo>();


        wordInfo.v = wordInfo.v.toLowerCase();
        String selectQuery = "SELECT * FROM preferredWords WHERE engWords = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        synchronized (db) {
            c = db.rawQuery(selectQuery, new String[]{wordInfo.v});
        }
        String tamil_word = "";
        if (c.moveToFirst()) {
            tamil_word = c.getString(c.getColumnIndex("tamilWords"));
        }
        c.close();
        db.close();
        String[] arrSplitWords = tamil_word.split("\\|");
        for (int i = 0; i < arrSplitWords.length; i++) {
            if (arrSplitWords[i] != null && arrSplitWords[i].length() > 0) {
                SuggestedWords.SuggestedWordInfo wordInfoo = new SuggestedWords.SuggestedWordInfo();
                wordInfoo.d = arrSplitWords[i];
                wordInfoo.v = wordInfo.v;
                list.add(wordInfoo);
            }
        }

        return list;
    }

    /**
     * Words starting with a Latin letter and entries with an empty v are ignored. Otherwise v is
     * lowercased in place.
     */
    public void savePreferredWord(SuggestedWords.SuggestedWordInfo wordInfo) {
        if (wordInfo.d != null && wordInfo.d.length() > 0) {
            char first_char = wordInfo.d.charAt(0);
            if ((first_char >= 'a' && first_char <= 'z') || (first_char >= 'A' && first_char <= 'Z')) {
                return;
            }
        }
        if (wordInfo.v == null || wordInfo.v.length() == 0) {
            return;
        }
        wordInfo.v = wordInfo.v.toLowerCase();

        String tamilWordString = wordInfo.d;

        List<SuggestedWords.SuggestedWordInfo> list = null;
        try {
            // If loading fails, list stays null and the row is written with only this word.
            list = loadPreferredWords(wordInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // move the chosen word to the front of the stored list
        if (list != null && list.size() > 0) {
            SuggestedWords.SuggestedWordInfo stored_word = null;
            int word_index = -1;
            // No break, so if the word appears more than once, the last match is moved.
            for (int i = 0; i < list.size(); i++) {
                if (wordInfo.d.equals(list.get(i).d)) {
                    stored_word = list.get(i);
                    word_index = i;
                }
            }
            if (stored_word != null) {
                if (word_index >= 0 && word_index < list.size()) {
                    list.remove(word_index);
                }
                // Example: stored "A|B|C" and chosen "C" becomes "C|A|B". A new "D" gives
                // "D|A|B|C".
                list.add(0, stored_word);
            } else {
                SuggestedWords.SuggestedWordInfo newWord = new SuggestedWords.SuggestedWordInfo();
                newWord.d = wordInfo.d;
                list.add(0, newWord);
            }
            String[] wordStrArray = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                wordStrArray[i] = list.get(i).d;
            }
            // With nothing stored, tamilWordString is still just d, so the row holds one word.
            tamilWordString = TextUtils.join("|", wordStrArray);
        }


        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("engWords", wordInfo.v);
            values.put("tamilWords", tamilWordString);
            // replace is SQLite INSERT OR REPLACE, so the whole pipe-joined value for this key is
            // overwritten.
            db.replace("preferredWords", null, values);
            // A log line is written on success too, not only on failure.
            FirebaseCrashlytics.getInstance().log("DBHelperWords.java no Exception : \n\n" + wordInfo.v + "\n\n\nlog end");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("DBHelperWords.java on Exception : \n\n" + wordInfo.v + "\n\n\n" + ExceptionUtils.a(e) + "\n\n\nlog end");
        } finally {
            db.close();
        }

    }
}
