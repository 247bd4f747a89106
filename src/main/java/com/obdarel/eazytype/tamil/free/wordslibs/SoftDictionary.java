package com.obdarel.eazytype.tamil.free.wordslibs;

import android.content.Context;
import android.view.inputmethod.CompletionInfo;

import com.android.inputmethod.latin.Dictionary;
import com.android.inputmethod.latin.SuggestedWords.SuggestedWordInfo;
import com.android.inputmethod.latin.utils.ExceptionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdarel.eazytype.tamil.free.db.DICHelper;
import com.obdarel.eazytype.tamil.free.wordslibs.util.TableLib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds suggestions by normalising the typed Latin text in two ways and merging the dictionary
 * matches for both keys.
 */
public class SoftDictionary {

    public static void searchWithAspirates(Context context, String input, Set<SuggestedWordInfo> wordSet,String delimiters) {

        String lowerCase = new String(DicUtils.lowerCase(input));
        String newString = lowerCase;
        for(int index=0; index<DicUtils.aspirateMap.length; index++) {
            newString = newString.replace(DicUtils.aspirateMap[index][0],DicUtils.aspirateMap[index][1]);
        }
        // Vowel pairs are parked as symbols so that the 'a' removal below keeps them. For example,
        // "kaai" becomes "ka#", then "k#", then "kai".
        newString = newString.replace("au", "$").replace("ai", "#").replace(
                "aa", "&").replace("ao", "^");

        // A leading 'a' turns every 'a' into '=', so "amma" keeps all its vowels and comes back as
        // "amma".
        if (newString.startsWith("a")) {
            newString = newString.replace("a", "=");
        }
        
        newString = newString.replace("a", "");
        newString = newString.replace("$", "au");
        newString = newString.replace("#", "ai");
        newString = newString.replace("&", "aa");
        newString = newString.replace("^", "ao");
        // A 'c' not followed by 'h' becomes 'k'.
        newString = newString.replaceAll("c(?!h)", "k");
        newString = newString.replace("=", "a");
        // Both the key and the pattern built from it are in mirrored letters.
        newString = DicUtils.reverseLetters(newString);
        newString = DicUtils.validate(newString);

        System.out.println("==================    " + newString);

        String reNewString = DicUtils.buildPattern(newString);
        wordSet.addAll(TableLib.searchWords(
                                    context, newString, reNewString, null,input,delimiters, false));
    }


    /**
     * Same normalisation as searchWithAspirates, but without the aspirate mapping.
     */
    public static void searchDirect(Context context, String input, Set<SuggestedWordInfo> wordSet,String delimiters) {
        String lowerCase = new String(DicUtils.lowerCase(input));
        lowerCase = lowerCase.replace("au", "$").replace("ai", "#").replace(
                "aa", "&").replace("ao", "^");

        if (lowerCase.startsWith("a")) {
            lowerCase = lowerCase.replace("a", "=");
        }

        lowerCase = lowerCase.replace("a", "");
        lowerCase = lowerCase.replace("$", "au");
        lowerCase = lowerCase.replace("#", "ai");
        lowerCase = lowerCase.replace("&", "aa");
        lowerCase = lowerCase.replace("^", "ao");
        lowerCase = lowerCase.replaceAll("c(?!h)", "k");
        lowerCase = lowerCase.replace("=", "a");
        lowerCase = DicUtils.reverseLetters(lowerCase);
        lowerCase = DicUtils.validate(lowerCase);

        System.out.println("==================    " + lowerCase);

        String reNewString = DicUtils.buildPattern(lowerCase);
        wordSet.addAll(TableLib
                .searchWords(context, lowerCase, reNewString, null,input,delimiters, false));
    }

    public static ArrayList<SuggestedWordInfo> getSuggestions( Context context,
            String input, Dictionary dictionary,int typedCharCount) {
        ArrayList<SuggestedWordInfo> finalList = new ArrayList<SuggestedWordInfo>();
        // Both searches feed one set, so a word found twice appears once, according to
        // SuggestedWordInfo equality.
        HashSet<SuggestedWordInfo> wordSet = new HashSet<SuggestedWordInfo>();
        ArrayList<SuggestedWordInfo> wordList = new ArrayList<SuggestedWordInfo>();
        try
        {
            searchWithAspirates(context, input, wordSet, " |_");
            searchDirect(context, input, wordSet, " |_");
            wordList .addAll(wordSet);
            wordSet.clear();
            ArrayList<SuggestedWordInfo> sortedList = DICHelper.rankSuggestions(wordList, input);

            int pos = 0;
            for (SuggestedWordInfo info : sortedList) {
                // Positions follow the ranked order, starting at 0.
                info.o = new CompletionInfo(pos, pos, info.word, info.word);
                info.s = dictionary;
                pos++;
            }
            wordList = sortedList;
        }
        catch (Exception e)
        {
            // On failure, wordList keeps what it held. It is empty if a search threw, or unranked
            // if the ranking or a later step threw.
            String message = ExceptionUtils.a(e);
            FirebaseCrashlytics.getInstance().b(message);
        }

        finalList.addAll(wordList);

        return finalList;
    }
}
