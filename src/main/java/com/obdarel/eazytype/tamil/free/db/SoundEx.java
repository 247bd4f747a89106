/*
 * Turns a word into a phonetic code by mapping each recognised character to a one-letter sound
 * group. It then reads a bundled asset file chosen from the reversed code and keeps up to 15 lines
 * whose first column starts with that code. Each match becomes a suggestion: its word is passed
 * through UtilsUniToEng.letterPairs, its frequency becomes the score and its match position
 * becomes the rank. The list is finally passed to MUtil.groupByRank.
 */
package com.obdarel.eazytype.tamil.free.db;

import shared.text.builder.util.TextBuilder;

import android.content.Context;
import android.view.inputmethod.CompletionInfo;

import com.android.inputmethod.latin.Dictionary;
import com.android.inputmethod.latin.SuggestedWords;
import com.android.inputmethod.latin.utils.ExceptionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SoundEx {

    /**
     * The word must be non-null, because the replace calls run before the try block and a null
     * would throw out of this method instead of being logged.
     */
    public static ArrayList<SuggestedWords.SuggestedWordInfo> suggestPhoneticWords(Context context, String word, Dictionary dictionary) {
        // conjuncts are folded into single placeholder characters before coding
        String text = word.replace("\u0b15\u0b4d\u0b37", "\u00a3").replace("\u0b9c\u0bcd\u0b9e", "\u20b5");
        // Starts empty and grows by one letter per mapped character. A word with no mapped
        // characters leaves it empty, and since every string starts with the empty string, the
        // scan then takes the first 15 lines of the chosen file.
        String code = "";
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            String sound;
            switch (charAt) {
                case '\u00a3': {
                    // The placeholder is kept as itself, so the asset's code column must hold the
                    // same placeholder for a conjunct to match; continue skips the append below.
                    StringBuilder joined = TextBuilder.joinedBuilderOf(code, "\u00a3");
                    code = joined.toString();
                    continue;
                }
                case '\u20b5': {
                    StringBuilder joined = TextBuilder.joinedBuilderOf(code, "\u20b5");
                    code = joined.toString();
                    continue;
                }
                case '\u0b9f':
                case '\u0ba0':
                case '\u0ba4':
                case '\u0ba5':
                    sound = "t";
                    break;
                case '\u0b82':
                case '\u0ba3':
                case '\u0ba8':
                case '\u0ba9':
                    sound = "n";
                    break;
                case '\u0bd0':
                    sound = "#";
                    break;
                case '\u0bdb':
                case '\u0b9c':
                case '\u0b9d':
                    sound = "j";
                    break;
                case '\u0bde':
                case '\u0baa':
                    sound = "p";
                    break;
                case '\u0bd8':
                case '\u0bd9':
                case '\u0b95':
                case '\u0b96':
                    sound = "k";
                    break;
                case '\u0bad':
                case '\u0bb5':
                    sound = "b";
                    break;
                case '\u0bae':
                    sound = "m";
                    break;
                case '\u0baf':
                    sound = "y";
                    break;
                case '\u0bb0':
                case '\u0bb1':
                case '\u0bc3':
                    sound = "r";
                    break;
                case '\u0bb2':
                case '\u0bb3':
                case '\u0bb4':
                    sound = "l";
                    break;
                case '\u0bb6':
                case '\u0bb7':
                case '\u0bb8':
                    sound = "s";
                    break;
                case '\u0bb9':
                    sound = "h";
                    break;
                case '\u0bca':
                case '\u0bcb':
                case '\u0bcc':
                case '\u0b92':
                case '\u0b93':
                case '\u0b94':
                    sound = "o";
                    break;
                case '\u0b85':
                case '\u0b86':
                case '\u0bbe':
                    sound = "a";
                    break;
                case '\u0b87':
                case '\u0b88':
                case '\u0bbf':
                case '\u0bc0':
                    sound = "i";
                    break;
                case '\u0b89':
                case '\u0b8a':
                case '\u0bc1':
                case '\u0bc2':
                    sound = "u";
                    break;
                case '\u0b8b':
                    sound = "*";
                    break;
                case '\u0b8d':
                case '\u0b8e':
                case '\u0b8f':
                case '\u0b91':
                case '\u0bc5':
                case '\u0bc6':
                case '\u0bc7':
                case '\u0bc8':
                    sound = "e";
                    break;
                case '\u0b9a':
                case '\u0b9b':
                    sound = "@";
                    break;
                default:
                    // characters without a sound code are skipped
                    continue;
            }
            // Repeated groups are not collapsed: a character in the t group, then one in the a
            // group, then another in the t group gives tat.
            StringBuilder builder = TextBuilder.builderOf(code);
            builder.append(sound);
            code = builder.toString();
        }
        ArrayList<SuggestedWords.SuggestedWordInfo> suggestions = new ArrayList<>();
        BufferedReader bufferedReader = null;
        try {
            // The reversed code is used only to pick the file; line matching below still uses the
            // code in its original order.
            String mirroredCode = UtilsUniToEng.reverseLetters(code);
            String fileName = "";

            // The first row whose second column is a prefix of mirroredCode wins, so row order decides
            // the file.
            for (int row = 0; row < MUtil.nativeFilePrefixes.length; row++) {
                if (mirroredCode.startsWith(MUtil.nativeFilePrefixes[row][1])) {
                    fileName = MUtil.nativeFilePrefixes[row][0];
                    break;
                }
            }
            // If no row matched, fileName is still empty and the path is just the folder name.
            InputStream open = context.getAssets().open("native/" + fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(open));
            String readLine;
            int found = 0;
            int rank = 0;
            // Lines are read in file order and the scan stops at the 15th match, so file order,
            // not frequency, decides which words are kept.
            while (found < 15 && (readLine = bufferedReader.readLine()) != null) {
                // Each line needs at least three space-separated columns (code, word and
                // frequency); a shorter line throws ArrayIndexOutOfBoundsException and ends the
                // scan.
                String[] strSplit = readLine.split(" ");
                String modifiedText = strSplit[0];
                // The frequency is parsed before the prefix test, so a non-numeric value on any
                // line, matching or not, throws and stops the scan, and matches found earlier are
                // kept.
                int frequency = Integer.parseInt(strSplit[2]);
                if (modifiedText.startsWith(code)) {
                    SuggestedWords.SuggestedWordInfo extractData = new SuggestedWords.SuggestedWordInfo();
                    String word_s = strSplit[1];
                    StringBuffer words = new StringBuffer(word_s);
                    for (int pos = 0; pos < words.length(); pos++) {
                        for (int k = 0; k < UtilsUniToEng.letterPairs.length; k++) {
                            // Every pair is tried at each position, and a later pair sees the
                            // character an earlier pair already substituted, so replacements can
                            // chain.
                            if (words.charAt(pos) == UtilsUniToEng.letterPairs[k][1]) {
                                words.setCharAt(pos, UtilsUniToEng.letterPairs[k][0]);
                            }
                        }
                    }
                    extractData.mWord = words.toString();
                    extractData.mScore = frequency;
                    // The id is score plus rank and the position is rank; for example, the third
                    // match with frequency 500 gets id 502 and position 2.
                    extractData.mApplicationSpecifiedCompletionInfo = new CompletionInfo(
                            extractData.mScore + rank,
                            rank,
                            extractData.mWord,
                            extractData.mWord
                    );
                    if (extractData.mSourceDict == null) {
                        extractData.mSourceDict = dictionary;
                    }
                    suggestions.add(extractData);
                    // rank and found rise together, so both equal the number of matches so far.
                    rank++;
                    found++;
                }
            }
        } catch (
                Exception e) {
            // Exceptions are logged as stack-trace text to Crashlytics and not rethrown, so
            // callers see only a shorter or empty list.
            String exceptionString = ExceptionUtils.getStackTraceString(e);
            FirebaseCrashlytics.getInstance().log(exceptionString);
        } finally {
            try {
                // A failure while closing the reader is only printed and does not change the
                // returned list.
                if (bufferedReader != null) bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MUtil.groupByRank(suggestions);
    }
}
