/*
 * Keeps, in the preferredWords table, a lowercased typed English word (engWords) mapped to a
 * pipe-separated list of Tamil words (tamilWords). findSuggestions and loadPreferredWords look up
 * one row and split it into entries, and only findSuggestions drops entries that begin with a
 * Latin letter. savePreferredWord first calls loadPreferredWords, then moves or inserts the chosen
 * word at the front of that list, joins it back with "|" and writes the row. Each method opens and
 * closes its own database handle, so the read in savePreferredWord is closed before the writable
 * handle is opened.
 */
package com.obdarel.eazytype.tamil.free.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import model.SuggestionItem;
import android.util.Log;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdarel.eazytype.tamil.free.db.SoftSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelperWords extends SoftSQLiteHelper {

    public DBHelperWords(Context context) {
        super(context);
    }

    /**
     * word must be non-null, since it is lowercased at once. Only the first matching row is read,
     * and a missing row leaves the empty string, which splits to one empty part that is then
     * skipped, so the result is an empty list. For example, a stored value "X|bat|Y" gives the
     * entries X and Y.
     */
    public ArrayList<SuggestionItem> findSuggestions(String word) {

        ArrayList<SuggestionItem> founded_words = new ArrayList<>();
        final String formatedWord = word.toLowerCase();

        String selectQuery = "SELECT * FROM preferredWords WHERE engWords=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        synchronized (db) {
            // Only the query itself runs inside the lock on the database object; reading the
            // cursor happens after the lock is released.
            c = db.rawQuery(selectQuery, new String[]{formatedWord});
        }
        String tamil_word = "";
        if (c.moveToFirst()) {
            tamil_word = c.getString(c.getColumnIndex("tamilWords"));
        }
        c.close();

        db.close();
        // The pipe is escaped because split takes a regular expression. Empty parts, such as the
        // one between the bars in "X||Y", are dropped by the length check below.
        String[] arrSplitWords = tamil_word.split("\\|");
        for (int i = 0; i < arrSplitWords.length; i++) {
            if (arrSplitWords[i] != null && arrSplitWords[i].length() > 0) {

                SuggestionItem wordInfo = new SuggestionItem();

                if (arrSplitWords[i] != null && arrSplitWords[i].charAt(0) >= 'a') {
                    char first_char = arrSplitWords[i].charAt(0);
                }

                // words starting with a Latin letter are not offered as suggestions
                if (arrSplitWords[i] != null && arrSplitWords[i].length() > 0) {
                    char first_char = arrSplitWords[i].charAt(0);
                    if ((first_char >= 'a'
                            && first_char <= 'z') || (first_char >= 'A' && first_char <= 'Z')) {
                        continue;
                    }
                }

                if (arrSplitWords[i] != null && arrSplitWords[i].charAt(0) >= 'a') {
                    char first_char = arrSplitWords[i].charAt(0);
                }

                wordInfo.word = arrSplitWords[i];
                // Each entry records the lowercased lookup key, not the caller's original casing.
                wordInfo.typedWord = formatedWord;
                founded_words.add(wordInfo);
            }
        }
        return founded_words;
    }

    /**
     * Lowercases wordInfo.typedWord in place, so the caller's object changes. Unlike findSuggestions,
     * entries starting with a Latin letter are kept.
     */
    public List<SuggestionItem> loadPreferredWords(SuggestionItem wordInfo) {
        List<SuggestionItem> list = new ArrayList<SuggestionItem>();


        wordInfo.typedWord = wordInfo.typedWord.toLowerCase();
        String selectQuery = "SELECT * FROM preferredWords WHERE engWords = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        synchronized (db) {
            c = db.rawQuery(selectQuery, new String[]{wordInfo.typedWord});
        }
        String tamil_word = "";
        if (c.moveToFirst()) {
            tamil_word = c.getString(c.getColumnIndex("tamilWords"));
        }
        c.close();
        db.close();
        // Uses the same splitting rules as findSuggestions, so a missing row gives an empty list.
        String[] arrSplitWords = tamil_word.split("\\|");
        for (int i = 0; i < arrSplitWords.length; i++) {
            if (arrSplitWords[i] != null && arrSplitWords[i].length() > 0) {
                SuggestionItem storedItem = new SuggestionItem();
                storedItem.word = arrSplitWords[i];
                storedItem.typedWord = wordInfo.typedWord;
                list.add(storedItem);
            }
        }

        return list;
    }

    /**
     * Words starting with a Latin letter and entries with an empty typedWord are ignored. Otherwise typedWord is
     * lowercased in place.
     */
    public void savePreferredWord(SuggestionItem wordInfo) {
        if (wordInfo.word != null && wordInfo.word.length() > 0) {
            char first_char = wordInfo.word.charAt(0);
            if ((first_char >= 'a' && first_char <= 'z') || (first_char >= 'A' && first_char <= 'Z')) {
                return;
            }
        }
        if (wordInfo.typedWord == null || wordInfo.typedWord.length() == 0) {
            return;
        }
        wordInfo.typedWord = wordInfo.typedWord.toLowerCase();

        String tamilWordString = wordInfo.word;

        List<SuggestionItem> list = null;
        // A failure while loading is printed and treated as having no stored list, so the row is
        // then written with the chosen word alone.
        try {
            list = loadPreferredWords(wordInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // move the chosen word to the front of the stored list
        if (list != null && list.size() > 0) {
            SuggestionItem stored_word = null;
            int word_index = -1;
            // If the word appears more than once, the last match is the one moved. For example,
            // with the stored list [A, B, C], saving C removes index 2 and inserts C at the front,
            // giving "C|A|B". Saving a new word D gives "D|A|B|C".
            for (int i = 0; i < list.size(); i++) {
                if (wordInfo.word.equals(list.get(i).word)) {
                    stored_word = list.get(i);
                    word_index = i;
                }
            }
            if (stored_word != null) {
                if (word_index >= 0 && word_index < list.size()) {
                    list.remove(word_index);
                }
                list.add(0, stored_word);
            } else {
                SuggestionItem newWord = new SuggestionItem();
                newWord.word = wordInfo.word;
                list.add(0, newWord);
            }
            String[] wordStrArray = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                wordStrArray[i] = list.get(i).word;
            }
            // With nothing stored, tamilWordString is still just word, so the row holds one word.
            tamilWordString = TextUtils.join("|", wordStrArray);
        }


        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("engWords", wordInfo.typedWord);
            values.put("tamilWords", tamilWordString);
            // replace performs SQLite's INSERT OR REPLACE, so a row that conflicts on a unique
            // constraint is swapped for the new values instead of failing.
            db.replace("preferredWords", null, values);
            // Leaves a Crashlytics breadcrumb on success; the failure path below adds the full
            // stack trace.
            FirebaseCrashlytics.getInstance().log("DBHelperWords.java no Exception : \n\n\nlog end");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("DBHelperWords.java on Exception : \n\n" + Log.getStackTraceString(e) + "\n\n\nlog end");
        } finally {
            // Closing in finally releases the handle whether the write succeeds or throws.
            db.close();
        }

    }
}
