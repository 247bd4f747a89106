/*
 * Builds regex strings for loose matching of a lowercased word. Each letter is wrapped in square
 * brackets and followed by a repeat count, and the pieces are concatenated through TextBuilder and
 * joined with "^" and ".*". buildFuzzyRegex covers the whole word, while buildPrefixRegex covers
 * at most the first seven letters and makes the fourth onward optional.
 */
package com.obdarel.eazytype.tamil.free.predict;

import outlined.text.builder.util.TextBuilder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SymSpell {

    @NotNull
    public static String buildFuzzyRegex(String word){
        ArrayList list = new ArrayList<>();
        // Middle letters, from index 1 to length-2, each get "{1,2}". For "hello" the list becomes
        // [e]{1,2} [l]{1,2} [l]{1,2}.
        for(int i=1;i<word.length()-1;i++){
            String character = TextBuilder.builder("[").append(word.charAt(i)).append("]").toString();
            list.add(character);
            list.add("{1,2}");
        }
        // The first letter is put in front with no count when there were middle letters. A
        // two-letter word takes the branch at the word-length test instead, and a one-letter word
        // gets neither.
        if(list.size()>0){
            String character = TextBuilder.builder("[").append(word.charAt(0)).append("]").toString();
            list.add(0,character);
        }else if(list.size()>1){
            list.add(1,"{1,1}");
        }else if(word.length()>1){
            String character = TextBuilder.builder("[").append(word.charAt(0)).append("]").toString();
            list.add(character);
        }

        // The last letter always closes the list with "{1,2}", so "hello" ends with [o]{1,2}. An
        // empty word throws here on index -1.
        String character = TextBuilder.builder("[").append(word.charAt(word.length()-1)).append("]").toString();
        list.add(character);
        list.add("{1,2}");

        String pattern = "";
        for(Object o : list){
            String ch = (String)o;
            pattern = TextBuilder.concat(pattern,ch);
        }

        pattern= TextBuilder.join("^",pattern,".*");

        return pattern;
    }

    @NotNull
    public static String buildPrefixRegex(String word){
        ArrayList list = new ArrayList<>();

        // Letters past the seventh are ignored. The first must appear once, the second and third
        // once or twice, and the fourth to seventh zero to two times. For "hello" the pieces are
        // [h]{1,1}[e]{1,2}[l]{1,2}[l]{0,2}[o]{0,2}, and an empty word gives no pieces.
        if(word.length()>0) {
            String character = TextBuilder.builder("[").append(word.charAt(0)).append("]").toString();
            list.add(character);
            list.add("{1,1}");
        }
        if(word.length()>1) {
            String character = TextBuilder.builder("[").append(word.charAt(1)).append("]").toString();
            list.add(character);
            list.add("{1,2}");
        }
        if(word.length()>2) {
            String character = TextBuilder.builder("[").append(word.charAt(2)).append("]").toString();
            list.add(character);
            list.add("{1,2}");
        }
        if(word.length()>3) {
            String character = TextBuilder.builder("[").append(word.charAt(3)).append("]").toString();
            list.add(character);
            list.add("{0,2}");
        }
        if(word.length()>4) {
            String character = TextBuilder.builder("[").append(word.charAt(4)).append("]").toString();
            list.add(character);
            list.add("{0,2}");
        }
        if(word.length()>5) {
            String character = TextBuilder.builder("[").append(word.charAt(5)).append("]").toString();
            list.add(character);
            list.add("{0,2}");
        }
        if(word.length()>6) {
            String character = TextBuilder.builder("[").append(word.charAt(6)).append("]").toString();
            list.add(character);
            list.add("{0,2}");
        }


        String pattern = "";
        for(Object o : list){
            String ch = (String)o;
            pattern = TextBuilder.concat(pattern,ch);
        }

        pattern= TextBuilder.join("^",pattern,".*");

        return pattern;
    }

}
