/*
 * Provides static tables and character transforms that turn romanized Latin input into dictionary
 * search keys and regular expressions, plus a map from single source characters to Tamil Unicode.
 * SoftDictionary applies lowerCase, aspirateMap folding and reverseLetters, then buildPattern,
 * which relies on ligatureMap and doubledLetterMap for its placeholder characters. All tables are
 * public, static and mutable arrays, so editing a row changes the results for every caller.
 */
package com.obdarel.eazytype.tamil.free.wordslibs;

public class DicUtils {

    /**
     * Rows are {spelling, replacement}, applied in array order with String.replace, so each
     * two-letter spelling is folded before the single letters. For example "gh" becomes "k"
     * directly; if "g" ran first it would leave "kh", whose rule had already run.
     */
    public static String[][] aspirateMap = new String[][]{
            {"kh","k"},
            {"gh","k"},
            {"bh","p"},
            {"ph","p"},
            {"dh","t"},
            {"th","t"},
            {"w", "v"},
            {"b", "p"},
            {"d", "t"},
            {"g", "k"},
            {"f", "p"},
            {"q", "k"},
            {"x", "j"}
    };

    public static String validate(String input) {
        StringBuffer buffer = new StringBuffer(input);
        char x = 0;
        for(int index=0; index<buffer.length(); index++) {
            x = buffer.charAt(index);
        }
        return buffer.toString();
    }

    /**
     * Each character is matched against the second column and replaced by the first. No
     * first-column value appears in the second column, so a replaced character cannot match again:
     * the first matching row wins and characters not in the table pass through unchanged.
     */
    public static String asciiToTamil(String input) {
        StringBuffer buffer = new StringBuffer(input);
        int length = buffer.length();
        for(int index=0; index<length; index++) {
            for(int ascii=0; ascii<tamilGlyphMap.length; ascii++) {
                if(buffer.charAt(index) == tamilGlyphMap[ascii][1]) {
                    buffer.setCharAt(index, tamilGlyphMap[ascii][0]);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Rows are {Tamil code point, source character}, and several source characters can share one
     * Tamil target.
     */
    public static char[][] tamilGlyphMap   =       {
            {'\u0B80','`'},
            {'\u0B91','%'},
            {'\u0B9F','u'},
            {'\u0BB0','v'},
            {'\u0BC0','D'},
            {'\u0BD0',';'},
            {'\u0BE0','\u2021'},
            {'\u0BF0','\u203a'},
            {'\u0B82','1'},
            {'\u0B91','^'},
            {'\u0B9F','i'},
            {'\u0BB1','b'},
            {'\u0BC1','F'},
            {'\u0BD1','\''},
            {'\u0BE1','\u02C6'}, // circumflex
            {'\u0BF1','\u0153'},
            {'\u0B82','2'},
            {'\u0B92','&'},
            {'\u0B9F','o'},
            {'\u0BB2','n'},
            {'\u0BC2','G'},
            {'\u0BD2',','},
            {'\u0BE2','\u2030'},
            {'\u0BF2','\u017e'},
            {'\u0B83','3'},
            {'\u0B93','*'},
            {'\u0BA3','p'},
            {'\u0BB3','m'},
            {'\u0BC3','H'},
            {'\u0BD3','.'},
            {'\u0BE3','\u0160'},
            {'\u0BF3','\u0178'},
            {'\u0B84','4'},
            {'\u0B94','('},
            {'\u0BA4','a'},
            {'\u0BB4','Q'},
            {'\u0BC4','J'},
            {'\u0BD4','/'},
            {'\u0BE4','\u2039'},
            {'\u0BF4','\u00A2'},
            {'\u0B85','5'},
            {'\u0B95',')'},
            {'\u0BA4','s'},
            {'\u0BB5','W'},
            {'\u0BC5','K'},
            {'\u0BD5','{'},
            {'\u0BE5','\u0152'},
            {'\u0BF5','\u00A3'},
            {'\u0B86','6'},
            {'\u0B95','_'},
            {'\u0BA4','d'},
            {'\u0BB6','E'},
            {'\u0BC6','L'},
            {'\u0BD6','}'},
            {'\u0BE6','\u017D'},
            {'\u0BF6','\u00A4'},
            {'\u0B87','7'},
            {'\u0B95','\u00FE'}, // thorn
            {'\u0BA4','f'},
            {'\u0BB7','R'},
            {'\u0BC7','Z'},
            {'\u0BD7',':'},
            {'\u0BE7','\u2018'},
            {'\u0BF7','\u00A5'},
            {'\u0B88','8'},
            {'\u0B95','+'},
            {'\u0BA8','g'},
            {'\u0BB8','T'},
            {'\u0BC8','X'},
            {'\u0BD8','"'},
            {'\u0BE8','\u201C'},
            {'\u0BF8','\u00A7'},
            {'\u0B89','9'},
            {'\u0B99','='},
            {'\u0BA9','h'},
            {'\u0BB9','Y'},
            {'\u0BCA','C'},
            {'\u0BD9','<'},
            {'\u0BE9','\u201D'},
            {'\u0BF9','\u00A9'},
            {'\u0B8A','0'},
            {'\u0B9A','q'},
            {'\u0BAA','j'},
            {'\u0BBA','U'},
            {'\u0BCA','V'},
            {'\u0BDA','>'},
            {'\u0BEA','\u2022'},
            {'\u0BFA','\u00AA'},
            {'\u0B8B','~'},
            {'\u0B9A','w'},
            {'\u0BAA','k'},
            {'\u0BBA','I'},
            {'\u0BCB','B'},
            {'\u0BDB','\u20AC'},
            {'\u0BEB','\u2013'},
            {'\u0BFB','\u00AB'},
            {'\u0B8C','!'},
            {'\u0B9C','e'},
            {'\u0BAA','l'},
            {'\u0BBA','O'},
            {'\u0BCC','N'},
            {'\u0BA4','\u0192'},
            {'\u0BEC','\u2014'},
            {'\u0BFC','\u00AC'},
            {'\u0B8D','@'},
            {'\u0B9C','r'},
            {'\u0BAD','z'},
            {'\u0BBA','P'},
            {'\u0BCD','M'},
            {'\u0BA4','\u201E'},
            {'\u0BED','\u02DC'},
            {'\u0BFD','\u00AE'},
            {'\u0B8E','#'},
            {'\u0B9E','t'},
            {'\u0BAE','x'},
            {'\u0BBE','A'},
            {'\u0BCE','['},
            {'\u0BDE','\u2026'},
            {'\u0BEE','\u2122'},
            {'\u0BFE','\u00B0'},
            {'\u0B8F','$'},
            {'\u0B9F','y'},
            {'\u0BAF','c'},
            {'\u0BBF','S'},
            {'\u0BCF',']'},
            {'\u0BDF','\u2020'},
            {'\u0BEF','\u0161'},
            {'\u0BFF','\u00B1'}

    };

    /**
     * ch is read once before the inner loop, so after 'a' becomes 'z' the later {'z','a'} row
     * still compares against 'a' and does not swap it back. For example "kpt" gives "pkg".
     * Upper-case and non-letter characters are unchanged.
     */
    public static String reverseLetters(String input) {
        StringBuffer buffer = new StringBuffer(input);
        int length = buffer.length();
        for(int index=0; index<length; index++) {
            char ch = buffer.charAt(index);
            for(int map=0; map<reverseAlphabetMap.length; map++) {
                if(ch == reverseAlphabetMap[map][0]) {
                    buffer.setCharAt(index, reverseAlphabetMap[map][1]);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Maps each lowercase letter to its mirror in the alphabet (a↔z, b↔y, …), so running
     * reverseLetters twice gives back the input.
     */
    public static char[][] reverseAlphabetMap = {
            {'a','z'},
            {'b','y'},
            {'c','x'},
            {'d','w'},
            {'e','v'},
            {'f','u'},
            {'g','t'},
            {'h','s'},
            {'i','r'},
            {'j','q'},
            {'k','p'},
            {'l','o'},
            {'m','n'},
            {'n','m'},
            {'o','l'},
            {'p','k'},
            {'q','j'},
            {'r','i'},
            {'s','h'},
            {'t','g'},
            {'u','f'},
            {'v','e'},
            {'w','d'},
            {'x','c'},
            {'y','b'},
            {'z','a'},
    };


    /**
     * Only ASCII A–Z (codes 65–90) are lowered, and all other characters are copied unchanged; for
     * example "AbÉ" gives "abÉ".
     */
    public static String lowerCase(String input) {
        StringBuilder newString = new StringBuilder();
        char ch;
        for(int index=0; index<input.length(); index++) {
            ch = input.charAt(index);
            if((int)ch>=65 && (int)ch<=90) ch = Character.toLowerCase(ch);
            newString.append(ch);
        }
        return newString.toString();
    }

    // builds a regex pattern in which each mapped letter may repeat and be followed by up to two 'a's
    public static String buildPattern(String input) {
        // Doubled spellings are first swapped for placeholders so that "gg" is not taken as two
        // separate "g" ligatures. These placeholders are never wrapped, so doubled letters stay
        // literal in the final pattern.
        for(int index=0; index<doubledLetterMap.length; index++) {
            input = input.replace(doubledLetterMap[index][0], doubledLetterMap[index][1]);
        }
        // Longer keys such as "gs" come before "g" in ligatureMap, so they match first. The
        // inserted group text holds none of the later keys, so it is not rewritten again. For
        // example "kpg" ends as ((k){1,2}a{0,2})((p){1,2}a{0,2})((g){1,2}a{0,2}) once the letters
        // are restored.
        for(int index=0; index<ligatureMap.length; index++) {
            input = input.replace(ligatureMap[index][0], "((" + ligatureMap[index][1] + "){1,2}a{0,2})");
        }
        // Placeholders turn back into letters here, and any of these characters already in the
        // input are turned into letters too.
        for(int index=0; index<ligatureMap.length; index++) {
            input = input.replace(ligatureMap[index][1], ligatureMap[index][0]);
        }
        for(int index=0; index<doubledLetterMap.length; index++) {
            input = input.replace(doubledLetterMap[index][1], doubledLetterMap[index][0]);
        }
        return input;
    }

    /**
     * Rows are {spelling, placeholder}. Order matters because the replacements run top to bottom.
     */
    public static String[][] ligatureMap = {
            {"as","\u0178"},
            {"gs","\u00A2"},
            {"xs","\u00A3"},
            {"hs","\u00A4"},
            {"g","\u20AC"},
            {"p","\u00A5"},
            {"k","\u00A7"},
            {"q","\u00A9"},
            {"m","\u00AA"},
            {"n","\u00AB"},
            {"b","\u00AC"},
            {"i","\u00AE"},
            {"o","\u00B0"},
            {"e","\u00B1"},
            {"h","\u0161"}
    };

    /**
     * Doubled forms of the ligature spellings, each with its own placeholder; buildPattern
     * restores them last.
     */
    public static String[][] doubledLetterMap = {
            {"asas","\u2021"},
            {"gsgs","\u2030"},
            {"xsxs","\u0160"},
            {"hshs","\u2039"},
            {"gg","\u0152"},
            {"pp","\u017D"},
            {"kk","\u2018"},
            {"qq","\u201C"},
            {"mm","\u201D"},
            {"nn","\u2022"},
            {"bb","\u2013"},
            {"ii","\u2014"},
            {"oo","\u02DC"},
            {"ee","\u2122"},
            {"hh","\u203A"}
    };
}
