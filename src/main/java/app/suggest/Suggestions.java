/*
 * Turns Roman-letter input into Tamil word candidates for the LatinIME keyboard.
 * getTransliterationSuggestions rewrites the typed word through fixed replacement rules and the
 * alphabet encoding, then has loadSuggestions fill the static suggestions list from the matching
 * data asset, with prefix matches from the mapping table and the byLen word lists placed in front.
 * User dictionary matches go first and duplicates are dropped. When at most one candidate remains,
 * a rule-based letter-by-letter transliteration is added, and the typed text itself is placed
 * second. The static suggestions list is shared state: each transliteration call clears it and
 * loadSuggestions appends to it, so calls must not overlap, and a list returned by one call is the
 * list the next call clears.
 */
package app.suggest;

import com.android.inputmethod.latin.LatinIME;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dictionary.Dictionary;
import app.encoding.LookupTables;
import model.SuggestionItem;
import script.ScriptMarks;
import script.ScriptTable;
import sorting.CandidateComparator;
import com.obdarel.eazytype.tamil.free.db.EngNativeMapping;
import com.obdarel.eazytype.tamil.free.helper.DBHelperWords;

public abstract class Suggestions {
    public static ArrayList<SuggestionItem> suggestions = new ArrayList<SuggestionItem>();


    /**
     * Looks up completions for a typed prefix, first in the EngNativeMapping table and then in the
     * byLen asset files for the word's first character, starting at the typed length. It fills a
     * new local list that hides the static field of the same name.
     */
    public static ArrayList<SuggestionItem> getPrefixSuggestions(LatinIME ime, String word) {
        ArrayList<SuggestionItem> suggestions = new ArrayList<SuggestionItem>();
        // Single letters and empty input return an empty list without touching the assets.
        if(word.length() <= 1){
            return suggestions;
        }

         String lowerWord = word.toLowerCase();
        // Each file line is tested with startsWith against this encoded form, not against the
        // plain lowered word.
        String encodedWord = AppHelper.encodeAlphabet(lowerWord);

        int minLength = word.length();
        if(word.length()>0){
            suggestions.addAll(EngNativeMapping.lookupMappings(lowerWord));

            // Two or more mapping hits are enough, and no asset file is read.
            if(suggestions.size()>=2){

                return suggestions;
            }
              // Taken from the word as typed, not the lowered form, so the file name keeps the
              // case of the first letter.
              char firstChar = word.charAt(0);

            // Try the word lists for this first letter, from the typed length up
            for(int i = minLength; i < 14; i++) {
                // For example, amma at i = 4 opens byLen/a_4_words, then a_5_words and so on up to
                // a_13_words. A word of 14 or more letters skips the loop and returns only the
                // mapping hits.
                String fileName = firstChar + "_"+i+"_words";
                InputStream in = null;
                // A single dictionary hit found above stays first, with the typed length's matches
                // after it, and ends the search there.
                try {
                    in = ime.getAssets().open("byLen/"+fileName);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line = "";
                    while((line=bufferedReader.readLine())!= null){
                        // A matching line needs at least three space-separated fields: the first
                        // is passed to decodeAlphabet, the second is decoded into the shown word,
                        // and the third is parsed as the frequency.
                        if(line.startsWith(encodedWord)){
                            String[] values = line.split(" ");
                            String tamil = values[0];
                            String convertedWord = values[1];
                            int freq = Integer.parseInt(values[2]);
                            AppHelper.decodeAlphabet(tamil);
                            convertedWord = AppHelper.decodeTamil(convertedWord);
                            SuggestionItem sgstItem = new SuggestionItem();
                            sgstItem.word = convertedWord;
                            sgstItem.frequency = freq;
                            suggestions.add(sgstItem);
                        }

                    }
                } catch (Exception e) {
                    // A missing file for this length, or a malformed line, is logged. Matches read
                    // before the failure are kept, and the stream is still closed below.
                    e.printStackTrace();
                } finally {
                    try {
                        if (in != null) in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Any result, including a lone mapping hit, ends the search after the current
                // file, so only the shortest length that yields matches is used.
                if(suggestions.size()>0){
                    return suggestions;
                }
            }

          }

        return suggestions;
    }

    public static ArrayList<SuggestionItem> getTransliterationSuggestions(LatinIME ime, String word) {

        // typed keeps the original case for the final typed-text entry, while word is lowered and
        // rewritten step by step.
        String typed = word;
        word = word.toLowerCase();
        // Clearing first keeps candidates for the previous word out, because loadSuggestions
        // appends to this same list.
        suggestions.clear();

        if (word == null || word.length() == 0) {
            // Empty input returns the cleared list with no entries, not even the typed text.
            return suggestions;
        } else {
            String[][] sourceList = Dictionary.replacements;
            // Only the first 11 pairs of Dictionary.replacements are applied, in order, each
            // replacing every occurrence. A later pair sees the output of the earlier ones, and
            // the table must hold at least 11 pairs.
            for (int index = 0; index < 11; index++) {
                String[] pair = sourceList[index];
                String from = pair[0];
                String to = pair[1];
                word = word.replace(from, to);
            }

            // Protect letter clusters with placeholder symbols so the remaining 'a's can be dropped
            word = word.replace("c\u00CA", "\u00A5");
            word = word.replace("c\u00D8", "\u0192");
            // The c clusters were protected just above, so only the remaining c letters become k
            // here.
            word = word.replace("q", "k");
            word = word.replace("z", "j");
            word = word.replace("c", "k");
            word = word.replace("b", "w");
            word = word.replace("v", "w");
            // Longer clusters are replaced before the shorter ones they contain; if ai ran before
            // aaai, aaai would turn into aa* and would no longer come back as aaai.
            word = word.replace("aaai", "&@");
            word = word.replace("aaau", "&!");
            word = word.replace("aaao", "&#");
            word = word.replace("oaa", "\u25B0");
            word = word.replace("ooa", "\u25B1");
            word = word.replace("aua", "\u25B2");
            word = word.replace("aoa", "\u25B3");
            word = word.replace("oua", "\u25B4");
            word = word.replace("owa", "\u25B5");
            word = word.replace("aau", "&u");
            word = word.replace("aao", "&o");
            word = word.replace("aae", "&e");
            word = word.replace("aai", "&i");
            word = word.replace("ai", "*");
            word = word.replace("ae", "(");
            word = word.replace("au", ")");
            word = word.replace("aa", ",");
            word = word.replace("ao", ".");
            word = word.replace("ow", "\u275B");
            word = word.replace("ua", ";");
            word = word.replace("oa", "\u25BA");
            // A single leading a is parked as a colon so the strip below keeps it; a leading aa
            // has already become a comma at this point.
            if(word.startsWith("a") && !word.startsWith("aa")){
                StringBuffer roman = new StringBuffer(word);
                roman.setCharAt(0,':');
                word = roman.toString();
            }
            word = word.replace("ia", "_");
            word = word.replace("oa", "-");
            word = word.replace("ea", "+");
            word = word.replace("ua", "'");
            // Every a outside a protected cluster is dropped here. For example, a word that
            // reaches the cluster step as kamal becomes kml. kamalaai instead has its aai parked
            // as &i, becomes kml&i here and is restored to kmlaai below.
            word = word.replace("a", "");
            // Restore the protected clusters
            word = word.replace("\u00A5", "c\u00CA");
            word = word.replace("\u0192", "c\u00D8");
            word = word.replace("\u25BA", "oa");
            word = word.replace("\u25BB", "aw");

            word = word.replace("*", "ai");
            word = word.replace("(", "ae");
            word = word.replace(")", "au");
            word = word.replace(",", "aa");
            word = word.replace(".", "ao");
            word = word.replace("&u", "aau");
            word = word.replace("&o", "aao");
            word = word.replace("&e", "aae");
            word = word.replace("&i", "aai");
            word = word.replace("\u25B0", "oaa");
            word = word.replace("\u25B1", "ooa");
            word = word.replace("\u25B2", "aua");
            word = word.replace("\u25B3", "aoa");
            word = word.replace("\u25B4", "oua");
            word = word.replace("\u25b5", "owa");
            word = word.replace("&@", "aaai");
            word = word.replace("&!", "aaau");
            word = word.replace("&#", "aaao");
            word = word.replace(";", "ua");

            if(word.startsWith("a") && !word.startsWith("aa")){
                StringBuffer roman = new StringBuffer(word);
                roman.setCharAt(0,':');
                word = roman.toString();
            }

            // Turns the parked colon back into a, so a word that began with a single a keeps it.
            word = word.replace(":", "a");

            word = word.replace("_", "ia");
            word = word.replace("-", "oa");
            word = word.replace("+", "ea");
            word = word.replace("'", "ua");
            word = word.replace("\u275B", "ow");
            // Split from the original typed text before any rewriting, because the fallback
            // transliteration below works on the raw letters of each space-separated word.
            String[] typedWords = typed.toLowerCase().split(" ");
            // The rewritten word is encoded so it can pick the data file and be matched against
            // that file's lines.
            word = AppHelper.encodeAlphabet(word);
            try{
                // loadSuggestions appends to the static list; if it fails, the error is logged and
                // whatever was already added is kept.
                loadSuggestions(ime, Dictionary.getFileName(word), word, typed.toLowerCase());
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<SuggestionItem> userDictSuggestionItems = new ArrayList();
            try {
                // The user dictionary is queried with the lowered typed text, not the rewritten
                // form; on any failure the list stays empty.
                userDictSuggestionItems = new DBHelperWords(ime).findSuggestions(typed.toLowerCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Inserted at index 0 so user words come ahead of everything from the data files.
            suggestions.addAll(0, userDictSuggestionItems);
            ArrayList<SuggestionItem> items = new ArrayList<SuggestionItem>();
            for (SuggestionItem item : suggestions) {
                // Keeps the first occurrence of each item, so a user word also found in the data
                // files stays in front; what counts as equal is decided by SuggestionItem.equals.
                if (!items.contains(item))
                    items.add(item);
            }
            suggestions = items;
            // The letter-by-letter fallback runs only when at most one candidate survived
            // deduplication.
            if (suggestions.size() <=1) {
                StringBuilder translatedStringBuilder = new StringBuilder();
                ScriptTable tamilUnicodeScript = new ScriptTable();
                ScriptMarks tamilUnicodeMarks = new ScriptMarks();
                for (String typedWord : typedWords) {
                    // maxLenKey ends as the length of the longest key in any script group, which
                    // is the most buffered characters the matcher looks at.
                    int maxLenKey = -1;
                    for (Map.Entry<String, String[]> entry : tamilUnicodeScript.groups.entrySet()) {
                        for (String key : entry.getValue()) {
                            if (key.length() > maxLenKey)
                                maxLenKey = key.length();
                        }
                    }
                    int length = typedWord.length();
                    StringBuilder tamil = new StringBuilder(length);
                    String key, mark;
                    HashMap<String, String> scriptTable = new HashMap();
                    HashMap<String, String[]> tamilMarkMap = tamilUnicodeMarks.marks;
                    HashMap<String, String[]> scriptVariants = tamilUnicodeScript.getVariants();
                    // Maps each Roman key to Tamil text by pairing a group's keys by index with
                    // the marks array of the same group name. Each group therefore needs a marks
                    // array at least as long, and a key's variants map to the same text.
                    for (Map.Entry<String, String[]> entry : tamilUnicodeScript.groups.entrySet()) {
                        String[] scriptGroup = entry.getValue();
                        String[] markGroup = tamilMarkMap.get(entry.getKey());
                        for (int i = 0; i < scriptGroup.length; i++) {
                            key = scriptGroup[i];
                            mark = markGroup[i];
                            scriptTable.put(key, mark);
                            String[] variants = scriptVariants.get(key);
                            if (variants != null) {
                                for (String v : variants) {
                                    scriptTable.put(v, mark);
                                }
                            }
                        }
                    }
                    HashMap<String, String> mapMatraKey = new HashMap();
                    String[] matraKey = tamilUnicodeScript.groups.get("vowels");
                    String[] matraMark = tamilMarkMap.get("vowelMarks");
                    HashMap<String, String[]> scriptMap = tamilUnicodeScript.getVariants();
                    // Starts at 1 and pairs vowels[i] with vowelMarks[i - 1], so the first vowel
                    // key gets no sign entry.
                    for (int i = 1; i < matraKey.length; i++) {
                        key = matraKey[i];
                        mark = matraMark[i - 1];
                        mapMatraKey.put(key, mark);
                        String[] variants = scriptMap.get(key);
                        if (variants != null) {
                            for (String v : variants)
                                mapMatraKey.put(v, mark);
                        }
                    }

                    //////// Processing Roman to Tamil
                    String buffer = "";
                    String token = "", keyToCheck = "";
                    boolean isConsonant = false;
                    // Keeps going past the end of the input while characters remain buffered, so
                    // the tail of the word is still matched.
                    for (int i = 0; i < length || !buffer.isEmpty(); i++) {
                        if (i < length) {
                            char ch = typedWord.charAt(i);
                            // The buffer fills to maxLenKey characters before any matching. With
                            // maxLenKey 3 and input kaa, k and then ka only buffer and continue,
                            // and matching starts once kaa is buffered.
                            int keyRemLength = maxLenKey - buffer.length();
                            if (keyRemLength > 0 && i < length) {
                                buffer += ch;
                                if (keyRemLength > 1)
                                    continue;
                            }
                        }

                        // Match the longest known key at the start of the buffer
                        for (int j = 0; j < maxLenKey; j++) {
                            // Tries prefixes from maxLenKey characters down to one, clamped to the
                            // buffer length, and takes the first one found in scriptTable.
                            int endIndex = maxLenKey - j;
                            if (endIndex > buffer.length()) {
                                endIndex = buffer.length();
                            }
                            keyToCheck = buffer.substring(0, endIndex);
                            token = scriptTable.get(keyToCheck);
                            if (token != null) {
                                // After a consonant, a vowel key with a sign adds just the sign.
                                // Any other key except a adds its own text followed by the virama.
                                // a adds nothing, unless it is the last buffered character of the
                                // input, where it adds the sign stored for key A.
                                if (isConsonant) {
                                    mark = mapMatraKey.get(keyToCheck);
                                    if (mark != null) {
                                        tamil.insert(0, mark);
                                    } else if (!"a".equals(keyToCheck)) {
                                        token += tamilMarkMap.get("virama")[0];
                                        // Pieces are pushed to the front and the builder is
                                        // reversed at the end, so a virama pushed with this token
                                        // lands right after the previous consonant. With
                                        // single-character pieces K, T and virama V: K gives K, T
                                        // plus V at the front gives TVK, and the reversal yields
                                        // KVT.
                                        tamil.insert(0, token);
                                    } else if ("a".equals(keyToCheck) && 1 == buffer.length() && i >= length) {
                                        mark = mapMatraKey.get("A");
                                        tamil.insert(0, mark);
                                    }
                                } else {
                                    tamil.insert(0, token);
                                }
                                // Only keys listed in the consonants group set the flag; a variant
                                // spelling found in scriptTable leaves it false.
                                isConsonant = Arrays.asList(tamilUnicodeScript.groups.get("consonants")).contains(keyToCheck);
                                buffer = buffer.substring(endIndex);
                                break;
                            } else if (j == maxLenKey - 1) {
                                if (isConsonant)
                                    isConsonant = false;
                                tamil.insert(0, keyToCheck);
                                buffer = buffer.substring(1);
                            }
                        }
                    }
                    // A consonant that ends the word gets the virama too.
                    if (isConsonant)
                        tamil.insert(0, tamilMarkMap.get("virama")[0]);
                    tamil.reverse();
                    translatedStringBuilder.append(tamil.toString());
                    translatedStringBuilder.append(" ");
                }

                // Words are joined by single spaces with the trailing space trimmed, and the
                // result is added with no frequency set.
                String tamilWord = translatedStringBuilder.toString().trim();
                SuggestionItem sgstItem = new SuggestionItem();
                sgstItem.word = tamilWord;
                suggestions.add(sgstItem);

            }
            boolean isFirstCharCapital = typed.length() > 0 ? Character.isUpperCase(typed.charAt(0)) : false;
            // Only the first two characters decide the case of the typed-text entry: a capital
            // first and second letter, as in AMma, uppercase the whole word to AMMA, while Amma
            // stays as typed.
            boolean isSecondCharCapital  =  typed.length() > 1? Character.isUpperCase(typed.charAt(1)): false;

            StringBuilder toUpperCaseWord = new StringBuilder(typed);
            if(isFirstCharCapital) {
                toUpperCaseWord.setCharAt(0, Character.toUpperCase(typed.charAt(0)));
                typed = toUpperCaseWord.toString();
                }
                if(isFirstCharCapital && isSecondCharCapital) {
                    typed = typed.toUpperCase();
                }

            // The typed word itself goes second, or first when nothing else was found
            if (suggestions != null && suggestions.size() >= 1) {
                SuggestionItem sgstItem = new SuggestionItem();
                sgstItem.word = typed;
                suggestions.add(1, sgstItem);
            }
            if (suggestions != null && suggestions.size() == 0) {
                SuggestionItem sgstItem = new SuggestionItem();
                sgstItem.word = typed;
                suggestions.add(sgstItem);
            }

            return suggestions;
        }
    }
    /**
     * Appends candidates for one rewritten word to the static suggestions list, then inserts
     * grouped prefix matches at its front. wordFile names the asset under all_data_files, word is
     * the encoded rewritten form to match, and typed is the lowered text as entered.
     */
    public static void loadSuggestions(LatinIME ime, String wordFile, String word, String typed){
        ArrayList<SuggestionItem> prefixSuggestions = new ArrayList<SuggestionItem>();
        // Prefix lookups need at least two typed letters, and the byLen file is read only for
        // three or more letters when the mapping table had nothing.
        if(typed.length() > 1) {
            String lowerWord = typed.toLowerCase();
            String encodedWord = AppHelper.encodeAlphabet(lowerWord);
            if(typed.length()>0){
                prefixSuggestions.addAll(EngNativeMapping.lookupMappings(lowerWord));
                if(typed.length() > 2 && prefixSuggestions.size() <= 0) {
                    String fileName = null;
                    // Lengths up to 6 use the file for that exact length, and longer words share
                    // the 7 file; vanakkam, with 8 letters, reads byLen/v_7_words.
                    if (typed.length() <= 6) {
                        char firstChar = typed.charAt(0);
                        fileName = firstChar + "_" + typed.length() + "_words";
                    } else if (typed.length() > 6) {
                        char firstChar = typed.charAt(0);
                        fileName = firstChar + "_7_words";

                    }
                    InputStream in = null;
                    prefixSuggestions = new ArrayList<SuggestionItem>();
                    try {
                        in = ime.getAssets().open("byLen/"+fileName);
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        String line = "";
                        while((line=bufferedReader.readLine())!= null){
                            if(line.startsWith(encodedWord)){
                                String[] values = line.split(" ");
                                String tamil = values[0];
                                String convertedWord = values[1];
                                int freq = Integer.parseInt(values[2]);
                                AppHelper.decodeAlphabet(tamil);
                                convertedWord = AppHelper.decodeTamil(convertedWord);
                                SuggestionItem sgstItem = new SuggestionItem();
                                sgstItem.word = convertedWord.replace("\u0BBC", "");
                                sgstItem.frequency = freq;
                                prefixSuggestions.add(sgstItem);
                            }

                        }

                    } catch (Exception e) {
                        // A missing file or a malformed line is logged; entries read before it are
                        // kept.
                        e.printStackTrace();
                    } finally {
                        try {
                            if (in != null) in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
        InputStream ins = null;
        try {

            ins = ime.getAssets().open("all_data_files/"+wordFile);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(ins, StandardCharsets.UTF_8));
            String line = "";

            while((line=bufferedReader.readLine())!= null){
                if(line.startsWith(word) || line.contains(" "+word)){
                    String[] lineTokens = line.split("\\|");
                    String rightMostWord  = lineTokens[0];
                    String[] tamilWords = lineTokens[1].trim().split(" ");
                    ArrayList<SuggestionItem> yVowels = new ArrayList();
                    ArrayList<SuggestionItem> nYVowels = new ArrayList();
                    for(int y = 0; y < tamilWords.length; y++) {
                        String tamilWordsFreq[] = tamilWords[y].split("\u00B5");
                        SuggestionItem sgstItem = new SuggestionItem();
                        StringBuffer normalText = new StringBuffer(tamilWordsFreq[0]);
                        // Any character equal to the second column of one of the first 128 rows of
                        // AppHelper.tamilCharMap is replaced by that row's first column, so the
                        // table needs at least 128 rows.
                        for (int x = 0; x < normalText.length(); x++) {
                            for (int r = 0; r < 128; r++) {
                                if (normalText.charAt(x) == AppHelper.tamilCharMap[r][1]) {
                                    normalText.setCharAt(x, AppHelper.tamilCharMap[r][0]);
                                }
                            }
                        }
                        sgstItem.word = normalText.toString();
                        // A missing or non-numeric frequency throws, which stops reading the whole
                        // file through the catch below; entries already added stay.
                        sgstItem.frequency = Integer.parseInt(tamilWordsFreq[1]);
                        sgstItem.typedWord = typed;
                        // Words ending in ா, or in ஆ when typed ends in a, form one group and all
                        // other words form the second. Each group is sorted with
                        // CandidateComparator(10); when typed ends in a, the first group goes in
                        // front, otherwise it goes last.
                        if((typed.endsWith("a") && sgstItem.word.endsWith("ஆ")) || sgstItem.word.endsWith("ா") ) {
                            yVowels.add(sgstItem);
                        }else {
                            nYVowels.add(sgstItem);
                        }

                    }
                    Collections.sort(nYVowels, new CandidateComparator(10));
                    Collections.sort(yVowels, new CandidateComparator(10));
                    if(typed.endsWith("a")) {

                        suggestions.addAll(yVowels);
                        suggestions.addAll(nYVowels);
                    }else {
                        suggestions.addAll(nYVowels);
                        suggestions.addAll(yVowels);
                    }
                    nYVowels.clear();
                    yVowels.clear();
                    // The limit is checked only after a whole line's entries are added, so the
                    // list can pass 20 entries; the count also includes anything already in the
                    // static list.
                    if(suggestions.size()>=20){
                        break;
                    }
                }
                if(suggestions.size()>=20){
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) ins.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no prefix hits from above and at most two file candidates, getPrefixSuggestions
        // runs as a wider fallback across the byLen lengths.
        if(prefixSuggestions.size()==0 && suggestions.size()<=2){
            try{
                prefixSuggestions = getPrefixSuggestions(ime, typed);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Prefix matches are sorted with CandidateComparator(11) before LookupTables groups them.
        Collections.sort(prefixSuggestions, new CandidateComparator(11));

        ArrayList<SuggestionItem> groupedPrefixes = LookupTables.groupAndSort(prefixSuggestions);

        // Grouped prefix matches go in front of the file candidates, whose order is kept.
        suggestions.addAll(0, groupedPrefixes);
    }

}
