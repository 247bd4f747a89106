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

/**
 * Builds English suggestions for a typed word by scanning one bundled asset word list; a non-empty
 * result always starts with the typed word itself.
 */
public class EngPredictionUtils {

    /**
     * Runs the scan on a new single-thread executor but blocks until it finishes, so the caller
     * still waits for the full result. The executor is shut down on every exit path. An
     * ExecutionException is printed and yields an empty list; InterruptedException reaches the
     * caller.
     */
    public static ArrayList<SuggestedWords.SuggestedWordInfo> suggest(Context context, String word, Dictionary engdictionary) throws InterruptedException {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<ArrayList<SuggestedWords.SuggestedWordInfo>> futureResult = executor.submit(
                new Callable<ArrayList<SuggestedWords.SuggestedWordInfo>>() {
                    @Override
                    public ArrayList<SuggestedWords.SuggestedWordInfo> call() {
                        // Lowercased again after reverseLetters so the prefix test below compares
                        // lowercase text whatever reverseLetters returns.
                        String converted = AppHelper.encodeAlphabet(word.toLowerCase());
                        String lowered = converted.toLowerCase();

                        // pick the asset file whose prefix matches the converted word
                        String isAvailableAt;
                        // The first matching row wins, so the order of assetFilePrefixes decides
                        // the file when prefixes overlap; with no match the file name stays empty.
                        int k = 0;
                        while (true) {
                            if (k >= MyUtils.assetFilePrefixes.length) {
                                isAvailableAt = "";
                                break;
                            }
                            String[] entry = MyUtils.assetFilePrefixes[k];
                            if (lowered.startsWith(entry[1])) {
                                isAvailableAt = entry[0];
                                break;
                            }
                            k++;
                        }
                        String word2 = word;


                        ArrayList<SuggestedWords.SuggestedWordInfo> list2 = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                        ArrayList<SuggestedWords.SuggestedWordInfo> list = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                        word2 = word2.toLowerCase();
                        String txt = "";
                        BufferedReader br = null;
                        try {

                            // Any failure while opening or reading, such as a line with no second
                            // field or a non-numeric count, ends the scan but keeps what was
                            // already collected.
                            InputStream inputStream = context.getAssets().open("engdata/" + isAvailableAt);
                            br = new BufferedReader(new InputStreamReader(inputStream));
                            String line;
                            int i;
                            // Apostrophes are removed from both the typed word and each entry, so
                            // "dont" and "don't" compare equal.
                            word2 = word2.replace("'","");
                            try {
                                // If a pattern cannot be built, for example for an empty word, the
                                // plain lowercase word is used as the regex instead.
                                txt = SymSpell.buildFuzzyRegex(word2);
                            }catch (Exception e){
                                e.printStackTrace();
                                txt = word2;
                            }

                            String startsWith = "";
                            try {
                                startsWith = SymSpell.buildPrefixRegex(word2);
                            }catch (Exception e){
                                e.printStackTrace();
                                startsWith = word2;
                            }

                            while ((line = br.readLine()) != null) {
                                // Each line is expected as "<word> <count>"; the count becomes p
                                // of every suggestion built from that line.
                                String[] split = line.split(" ");
                                int cat = Integer.parseInt(split[1]);
                                String z = split[0];
                                StringBuffer word4 = new StringBuffer(z);
                                // Every reverseLetterMap row whose column 1 equals the character
                                // overwrites it with column 0, so the last matching row wins;
                                // unmatched characters stay as they are.
                                for (i = 0; i < word4.length(); i++) {
                                    char ch = word4.charAt(i);
                                    for (int j = 0; j < AppHelper.alphabetPairMap.length; j++) {
                                        if (ch == AppHelper.alphabetPairMap[j][1]) {
                                            word4.setCharAt(i, AppHelper.alphabetPairMap[j][0]);
                                        }
                                    }
                                }
                                z = word4.toString();
                                String z1 = z.replace("'","");

                                // Fuzzy matches and plain prefix matches both go to list. The
                                // separate prefix-regex test fills list2, so one entry can be in
                                // both.
                                if (z1.matches(txt)) {
                                    SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                                    // Casing follows the typed word: two leading capitals give all
                                    // caps, one gives an initial capital, otherwise the list's
                                    // casing is kept.
                                    if (word.length()>=2 && Character.isUpperCase(word.charAt(0)) && Character.isUpperCase(word.charAt(1))) {
                                        wordInfo.word = z.toUpperCase();
                                    }else if(word.length()>=1 && Character.isUpperCase(word.charAt(0))){
                                        StringBuffer buff = new StringBuffer(z);
                                        buff.setCharAt(0,Character.toUpperCase(z.charAt(0)));
                                        wordInfo.word = buff.toString();
                                    }else{
                                        wordInfo.word = z;
                                    }
                                    wordInfo.frequency = cat;
                                    wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                                    list.add(wordInfo);
                                }else if(z1.startsWith(word2)){
                                    SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                                    if (word.length()>=2 && Character.isUpperCase(word.charAt(0)) && Character.isUpperCase(word.charAt(1))) {
                                        wordInfo.word = z.toUpperCase();
                                    }else if(word.length()>=1 && Character.isUpperCase(word.charAt(0))){
                                        StringBuffer buff = new StringBuffer(z);
                                        buff.setCharAt(0,Character.toUpperCase(z.charAt(0)));
                                        wordInfo.word = buff.toString();
                                    }else{
                                        wordInfo.word = z;
                                    }
                                    wordInfo.frequency = cat;
                                    wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                                    list.add(wordInfo);
                                }

                                if(z1.matches(startsWith)){
                                    SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                                    if (word.length()>=2 && Character.isUpperCase(word.charAt(0)) && Character.isUpperCase(word.charAt(1))) {
                                        // z is recased only after this line's matching is done, so
                                        // the case change cannot affect the matches.
                                        z = z.toUpperCase();
                                        wordInfo.word = z;
                                    }else if(word.length()>=1 && Character.isUpperCase(word.charAt(0))){
                                        StringBuffer buff = new StringBuffer(z);
                                        buff.setCharAt(0,Character.toUpperCase(z.charAt(0)));
                                        z = buff.toString();
                                        wordInfo.word = z;
                                    }else{
                                        wordInfo.word = z;
                                    }
                                    wordInfo.frequency = cat;
                                    wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                                    list2.add(wordInfo);
                                }
                                // Stops once list holds 31 entries; list2 has no cap. Which
                                // entries survive depends on the order of the file.
                                if (list.size() > 30) break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (br != null) br.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        ArrayList<SuggestedWords.SuggestedWordInfo> alist = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                        Iterator<SuggestedWords.SuggestedWordInfo> it = null;
                        // list2 is used only when nothing matched the fuzzy regex or the plain
                        // prefix.
                        if(list.size()>0) {
                            it = list.iterator();
                        }else{
                            it = list2.iterator();
                        }
                        while (it.hasNext()) {
                            alist.add(it.next());
                        }
                        list.clear();
                        list2.clear();
                        // Grouping below needs equal r values next to each other and in rising
                        // order, because a new group opens only when r increases.
                        Collections.sort(alist, new MUtil.comp2());
                        if (alist.size() != 0) {
                            // split the sorted words into groups of equal length, then sort each group
                            ArrayList<ArrayList<SuggestedWords.SuggestedWordInfo>> grouped = new ArrayList<ArrayList<SuggestedWords.SuggestedWordInfo>>();
                            // Example: r = 3,3,4,5,5 gives groups [3,3], [4], [5,5]; the last
                            // group is added at the final index.
                            int previous = alist.get(0).rank;
                            int current = 0;
                            ArrayList<SuggestedWords.SuggestedWordInfo> arrayList1 = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                            for (int i = 0; i < alist.size(); i++) {
                                current = alist.get(i).rank;
                                if (arrayList1.size() == 0) {
                                    arrayList1.add(alist.get(i));
                                } else {
                                    if (previous == current)
                                        arrayList1.add(alist.get(i));
                                }

                                if (current > previous) {
                                    grouped.add(arrayList1);
                                    arrayList1 = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                                    previous = alist.get(i).rank;
                                    arrayList1.add(alist.get(i));
                                }

                                if (i == alist.size() - 1) {
                                    grouped.add(arrayList1);
                                }
                            }

                            ArrayList<SuggestedWords.SuggestedWordInfo> alist2 = new ArrayList<SuggestedWords.SuggestedWordInfo>();
                            for (int i = 0; i < grouped.size(); i++) {
                                ArrayList<SuggestedWords.SuggestedWordInfo> grp = grouped.get(i);
                                // Each equal-r group is ordered by sortByFrequency, so the final
                                // order is by r first, then by frequency within a group.
                                MUtil.sortByFrequency(grp);
                                alist2.addAll(grp);
                            }
                            alist = alist2;
                        }
                        // The typed word goes first unless the top entry already equals it
                        // ignoring case; with no matches the result is just the typed word. After
                        // this, the same check in suggest adds nothing more.
                        if(alist.size()>0){
                            String firstword = alist.get(0).word;
                            if(!word.equalsIgnoreCase(firstword)) {
                                SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                                wordInfo.word = word;
                                wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                                alist.add(0,wordInfo);
                            }
                        }else{
                            SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                            wordInfo.word = word;
                            wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                            alist.add(wordInfo);
                        }

                        return alist;
                    }
                });

        try {
            ArrayList<SuggestedWords.SuggestedWordInfo> alist = futureResult.get();
            if(alist.size()>0){
                String firstword = alist.get(0).word;
                if(!word.equalsIgnoreCase(firstword)) {
                    SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                    wordInfo.word = word;
                    wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                    alist.add(0,wordInfo);
                }
            }else{
                SuggestedWords.SuggestedWordInfo wordInfo = new SuggestedWords.SuggestedWordInfo();
                wordInfo.word = word;
                wordInfo.rank = MyUtils.countCharsExceptQuote(wordInfo.word);
                alist.add(wordInfo);
            }
            return alist;
        } catch (ExecutionException ex) {
            ex.printStackTrace();
        }finally {
            executor.shutdown();
        }
        return new ArrayList<>();
    }


}
