/*
 * Produces English word suggestions for a typed word on a one-off background thread that the
 * caller waits for. It picks one bundled word-frequency asset by the prefix of the word after
 * AppHelper.encodeAlphabet, maps each asset line through AppHelper.alphabetPairMap, and tests it
 * against two SymSpell regexes and a plain prefix check. Hits are recased to follow the capitals
 * the user typed. Results are sorted by rank, split into equal-rank groups, and each group is
 * sorted by frequency. The typed word is then put first unless the top suggestion already equals
 * it ignoring case.
 */
package com.obdarel.eazytype.tamil.free.predict;

import android.content.Context;

import dictionary.Dictionary;
import com.android.inputmethod.latin.SuggestedWords;
import com.obdarel.eazytype.tamil.free.db.MUtil;
import com.obdarel.eazytype.tamil.free.db.MyUtils;
import app.suggest.AppHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class EngPredictionUtils {

    /**
     * Waits for the background task and returns its list. An ExecutionException is printed and
     * yields an empty list, while an interruption during the wait is thrown to the caller; the
     * finally block shuts the executor down in every case.
     */
    public static ArrayList<SuggestedWords.SuggestedWordInfo> suggest(Context context, String word, Dictionary engdictionary) throws InterruptedException {
        // A fresh single-thread executor is made per call. Because get() below waits for it, the
        // call stays synchronous for the caller; only the reading and matching run on the executor
        // thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<ArrayList<SuggestedWords.SuggestedWordInfo>> futureResult = executor.submit(
                new Callable<ArrayList<SuggestedWords.SuggestedWordInfo>>() {
                    @Override
                    public ArrayList<SuggestedWords.SuggestedWordInfo> call() {
                        // Lowercased again after encodeAlphabet so the prefix test below compares
                        // lowercase text whatever encodeAlphabet returns.
                        String converted = AppHelper.encodeAlphabet(word.toLowerCase());
                        String lowered = converted.toLowerCase();

                        // pick the asset file whose prefix matches the converted word
                        String assetFile;
                        // Linear scan of MyUtils.assetFilePrefixes, whose rows hold the asset name
                        // at index 0 and a prefix at index 1. The first row whose prefix starts
                        // the lowered word wins, so row order decides overlaps, and no hit leaves
                        // assetFile empty.
                        int k = 0;
                        while (true) {
                            if (k >= MyUtils.assetFilePrefixes.length) {
                                assetFile = "";
                                break;
                            }
                            String[] entry = MyUtils.assetFilePrefixes[k];
                            if (lowered.startsWith(entry[1])) {
                                assetFile = entry[0];
                                break;
                            }
                            k++;
                        }
                        String lowerWord = word;


                        ArrayList<SuggestedWords.SuggestedWordInfo> prefixMatches = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                        ArrayList<SuggestedWords.SuggestedWordInfo> matches = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                        // Matching uses the typed word lowercased, not the encodeAlphabet result,
                        // which only chose the file.
                        lowerWord = lowerWord.toLowerCase();
                        String fuzzyPattern = "";
                        BufferedReader br = null;
                        try {

                            // The asset path is "engdata/" plus the chosen name. If opening
                            // throws, the outer catch is reached with both lists empty, so the
                            // result holds only the typed word.
                            InputStream inputStream = context.getAssets().open("engdata/" + assetFile);
                            br = new BufferedReader(new InputStreamReader(inputStream));
                            String line;
                            int i;
                            // Quotes are dropped so the patterns compare like with like against
                            // entryNoQuotes, which is stripped the same way.
                            lowerWord = lowerWord.replace("'","");
                            try {
                                // If building a pattern throws, the lowercased word itself is used
                                // as the regex. An empty word is one case that takes this path,
                                // since buildFuzzyRegex then reads a character at index -1.
                                fuzzyPattern = SymSpell.buildFuzzyRegex(lowerWord);
                            }catch (Exception e){
                                e.printStackTrace();
                                fuzzyPattern = lowerWord;
                            }

                            String prefixPattern = "";
                            try {
                                prefixPattern = SymSpell.buildPrefixRegex(lowerWord);
                            }catch (Exception e){
                                e.printStackTrace();
                                prefixPattern = lowerWord;
                            }

                            while ((line = br.readLine()) != null) {
                                // Each line is expected as "<word> <count>"; the count becomes frequency
                                // of every suggestion built from that line.
                                String[] split = line.split(" ");
                                // A line without a space, or with a non-numeric count, throws
                                // here. The outer catch then ends the whole scan, keeping whatever
                                // was already collected.
                                int frequency = Integer.parseInt(split[1]);
                                String entryWord = split[0];
                                StringBuffer entryLetters = new StringBuffer(entryWord);
                                // Every alphabetPairMap row whose column 1 equals the character
                                // overwrites it with column 0, so the last matching row wins;
                                // unmatched characters stay as they are.
                                for (i = 0; i < entryLetters.length(); i++) {
                                    char ch = entryLetters.charAt(i);
                                    for (int j = 0; j < AppHelper.alphabetPairMap.length; j++) {
                                        if (ch == AppHelper.alphabetPairMap[j][1]) {
                                            entryLetters.setCharAt(i, AppHelper.alphabetPairMap[j][0]);
                                        }
                                    }
                                }
                                entryWord = entryLetters.toString();
                                String entryNoQuotes = entryWord.replace("'","");

                                // Fuzzy matches and plain prefix matches both go to matches. The
                                // separate prefix-regex test fills prefixMatches, so one entry can be in
                                // both.
                                if (entryNoQuotes.matches(fuzzyPattern)) {
                                    SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                                    // Casing follows the typed word: two leading capitals give an
                                    // all-uppercase suggestion, and one gives only a capital first
                                    // letter. For the entry "hello", typing "HE" yields "HELLO"
                                    // and "He" yields "Hello".
                                    if (word.length()>=2 && Character.isUpperCase(word.charAt(0)) && Character.isUpperCase(word.charAt(1))) {
                                        wordInfo.word = entryWord.toUpperCase();
                                    }else if(word.length()>=1 && Character.isUpperCase(word.charAt(0))){
                                        StringBuffer buff = new StringBuffer(entryWord);
                                        buff.setCharAt(0,Character.toUpperCase(entryWord.charAt(0)));
                                        wordInfo.word = buff.toString();
                                    }else{
                                        wordInfo.word = entryWord;
                                    }
                                    wordInfo.frequency = frequency;
                                    // rank is computed from the recased suggestion by
                                    // MyUtils.countCharsExceptQuote and is the key the grouping
                                    // after the loop works on.
                                    wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                                    matches.add(wordInfo);
                                }else if(entryNoQuotes.startsWith(lowerWord)){
                                    SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                                    if (word.length()>=2 && Character.isUpperCase(word.charAt(0)) && Character.isUpperCase(word.charAt(1))) {
                                        wordInfo.word = entryWord.toUpperCase();
                                    }else if(word.length()>=1 && Character.isUpperCase(word.charAt(0))){
                                        StringBuffer buff = new StringBuffer(entryWord);
                                        buff.setCharAt(0,Character.toUpperCase(entryWord.charAt(0)));
                                        wordInfo.word = buff.toString();
                                    }else{
                                        wordInfo.word = entryWord;
                                    }
                                    wordInfo.frequency = frequency;
                                    wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                                    matches.add(wordInfo);
                                }

                                // Runs whether or not the tests above matched and uses the same
                                // casing rules, but the recased text is also written back to
                                // entryWord.
                                if(entryNoQuotes.matches(prefixPattern)){
                                    SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                                    if (word.length()>=2 && Character.isUpperCase(word.charAt(0)) && Character.isUpperCase(word.charAt(1))) {
                                        // entryWord is recased only after this line's matching is done, so
                                        // the case change cannot affect the matches.
                                        entryWord = entryWord.toUpperCase();
                                        wordInfo.word = entryWord;
                                    }else if(word.length()>=1 && Character.isUpperCase(word.charAt(0))){
                                        StringBuffer buff = new StringBuffer(entryWord);
                                        buff.setCharAt(0,Character.toUpperCase(entryWord.charAt(0)));
                                        entryWord = buff.toString();
                                        wordInfo.word = entryWord;
                                    }else{
                                        wordInfo.word = entryWord;
                                    }
                                    wordInfo.frequency = frequency;
                                    wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                                    prefixMatches.add(wordInfo);
                                }
                                // Stops once matches holds 31 entries; prefixMatches has no cap. Which
                                // entries survive depends on the order of the file.
                                if (matches.size() > 30) break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                // Closing in finally releases the reader whether the scan
                                // finished, broke at the cap or failed.
                                if (br != null) br.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        ArrayList<SuggestedWords.SuggestedWordInfo> result = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                        Iterator<SuggestedWords.SuggestedWordInfo> it = null;
                        // prefixMatches is used only when nothing matched the fuzzy regex or the plain
                        // prefix.
                        if(matches.size()>0) {
                            it = matches.iterator();
                        }else{
                            it = prefixMatches.iterator();
                        }
                        while (it.hasNext()) {
                            result.add(it.next());
                        }
                        matches.clear();
                        prefixMatches.clear();
                        // Grouping below needs equal rank values next to each other and in rising
                        // order, because a new group opens only when rank increases.
                        Collections.sort(result, new MUtil.ByStoredRank());
                        if (result.size() != 0) {
                            // split the sorted words into groups of equal length, then sort each group
                            ArrayList<ArrayList<SuggestedWords.SuggestedWordInfo>> grouped = new ArrayList<ArrayList<SuggestedWords.SuggestedWordInfo>>();
                            // Example: rank = 3,3,4,5,5 gives groups [3,3], [4], [5,5]; the last
                            // group is added at the final index.
                            int previous = result.get(0).rank;
                            int current = 0;
                            ArrayList<SuggestedWords.SuggestedWordInfo> currentGroup = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                            for (int i = 0; i < result.size(); i++) {
                                current = result.get(i).rank;
                                // The first item, and any later item with the same rank as the
                                // open group, joins that group. An item whose rank rises is
                                // handled by the block below.
                                if (currentGroup.size() == 0) {
                                    currentGroup.add(result.get(i));
                                } else {
                                    if (previous == current)
                                        currentGroup.add(result.get(i));
                                }

                                // A rise closes the open group and starts a new one with this
                                // item, moving previous to its rank. With ranks 3,3,4, the 4
                                // closes [3,3] and opens [4].
                                if (current > previous) {
                                    grouped.add(currentGroup);
                                    currentGroup = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                                    previous = result.get(i).rank;
                                    currentGroup.add(result.get(i));
                                }

                                // At the last index the open group is added, even one just started
                                // above, so the final rank is not lost.
                                if (i == result.size() - 1) {
                                    grouped.add(currentGroup);
                                }
                            }

                            ArrayList<SuggestedWords.SuggestedWordInfo> ordered = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                            for (int i = 0; i < grouped.size(); i++) {
                                ArrayList<SuggestedWords.SuggestedWordInfo> group = grouped.get(i);
                                // Each equal-rank group is ordered by sortByFrequency, so the final
                                // order is by rank first, then by frequency within a group.
                                MUtil.sortByFrequency(group);
                                ordered.addAll(group);
                            }
                            result = ordered;
                        }
                        // The typed word goes first unless the best suggestion equals it ignoring
                        // case, and its entry gets a rank but no frequency. With "helo" and a top
                        // suggestion of "hello", the list becomes helo, hello and so on. With no
                        // results at all, the list holds only the typed word.
                        if(result.size()>0){
                            String firstword = result.get(0).word;
                            if(!word.equalsIgnoreCase(firstword)) {
                                SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                                wordInfo.word = word;
                                wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                                result.add(0,wordInfo);
                            }
                        }else{
                            SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                            wordInfo.word = word;
                            wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                            result.add(wordInfo);
                        }

                        return result;
                    }
                });

        try {
            ArrayList<SuggestedWords.SuggestedWordInfo> result = futureResult.get();
            if(result.size()>0){
                String firstword = result.get(0).word;
                if(!word.equalsIgnoreCase(firstword)) {
                    SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                    wordInfo.word = word;
                    wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                    result.add(0,wordInfo);
                }
            }else{
                SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                wordInfo.word = word;
                wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                result.add(wordInfo);
            }
            return result;
        } catch (ExecutionException ex) {
            ex.printStackTrace();
        }finally {
            // shutdown lets the executor thread end once its single task is done.
            executor.shutdown();
        }
        return new ArrayList<>();
    }


}
