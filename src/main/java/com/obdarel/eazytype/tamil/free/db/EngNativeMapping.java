/*
 * Maps a small fixed set of English words to one or more native-script spellings and turns a typed
 * word into suggestion items from that table. lookupMappings scans every row in table order, so
 * one word can yield items from several rows, and a row with two spellings yields two items.
 */
package com.obdarel.eazytype.tamil.free.db;

import model.SuggestionItem;

import java.util.ArrayList;

public class EngNativeMapping {
	
	/**
	 * Each row holds the English key at index 0 and a String array of spellings at index 1;
	 * lookupMappings casts both, so a row of any other shape throws ClassCastException. Keys are
	 * lowercase and matching is case sensitive.
	 */
	public static Object [][] mappings = new Object[][] {
		 {"android",new String[]{"\u0b85\u0ba9\u0bcd\u0bb1\u0bca\u0b87\u0b9f\u0bcd"}}
		,{"whatsapp",new String[]{"\u0bb5\u0bbe\u0b9f\u0bcd\u0bb8\u0bbe\u0baa\u0bcd\u0baa\u0bcd"}}
		,{"whats",new String[]{"\u0bb5\u0bcd\u0ba4\u0ba4\u0bcd\u0bb8\u0bcd"}}
		,{"what",new String[]{"\u0bb5\u0bbe\u0b9f\u0bcd"}}
		,{"where",new String[]{"\u0bb5\u0bc6\u0baf\u0bb0\u0bcd"}}
		,{"hey",new String[]{"\u0bb9\u0bc7"}}
		,{"their",new String[]{"\u0ba4\u0bc6\u0baf\u0bb0\u0bcd"}}
		,{"she",new String[]{"\u0bb7\u0bbf","\u0bb7\u0bc7"}}
		,{"app",new String[]{"\u0b86\u0baa\u0bcd"}}
		,{"facebook",new String[]{"\u0baa\u0bc7\u0bb8\u0bcd\u0baa\u0bc1\u0b95\u0bcd"}}
		,{"twitter",new String[]{"\u0ba4\u0bcd\u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc7\u0bb0\u0bcd"}}
		,{"iphone",new String[]{"\u0b90\u0baa\u0bcb\u0ba9\u0bcd"}}
		,{"linkedin",new String[]{"\u0bb2\u0bbf\u0b99\u0b95\u0bc7\u0b9f\u0bbf\u0ba9\u0bcd"}}
		,{"instagram",new String[]{"\u0b87\u0ba9\u0bcd\u0bb8\u0bcd\u0b9f\u0bbe\u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0bcd"}}
		,{"google",new String[]{"\u0b95\u0bc2\u0b95\u0bc1\u0bb3\u0bc8"}}
		,{"gmail",new String[]{"\u0b9c\u0bbf\u0bae\u0bc6\u0baf\u0bbf\u0bb2\u0bcd"}}
		,{"version",new String[]{"\u0bb5\u0bc6\u0bb0\u0bcd\u0b9a\u0bbf\u0ba9\u0bcd"}}
		,{"iit",new String[]{"\u0b90.\u0b90.\u0b9f\u0bbf."}}
		,{"ias",new String[]{"\u0b90.\u0b8f.\u0b8e\u0bb8\u0bcd"}}
		,{"ifs",new String[]{"\u0b8e\u0b83\u0baa\u0bcd"}}
		,{"pcs",new String[]{"\u0baa\u0bbf.\u0b9a\u0bbf.\u0b8e\u0bb8\u0bcd"}}
		,{"email",new String[]{"\u0bae\u0bbf\u0ba9\u0bcd\u0ba9\u0b9e\u0bcd\u0b9a\u0bb2\u0bcd"}}
		,{"iim",new String[]{"\u0b90.\u0b90.\u0b8e\u0bae\u0bcd"}}
		,{"land", new String[]{"\u0bb2\u0bc7\u0ba8\u0bcd\u0ba4\u0bc1","\u0bb2\u0ba3\u0bcd\u0b9f\u0bcd"}}
		,{"lands", new String[]{"\u0bb2\u0bbe\u0ba3\u0bcd\u0b9f\u0bcd\u0bb8\u0bcd"}}
		,{"ndtv", new String[]{"\u0b8e\u0ba9\u0bcd.\u0b9f\u0bbf.\u0b9f\u0bbf.\u0bb5\u0bbf."}}
		,{"and", new String[]{"\u0b8e\u0ba3\u0bcd\u0b9f\u0bcd","\u0b86\u0b82\u0b9f\u0bcd"}}
		,{"goa", new String[]{"\u0b95\u0bcb\u0bb5\u0bbe"}}
		,{"keyboard", new String[]{"\u0b95\u0bc0\u0baa\u0bcb\u0bb0\u0bcd\u0b9f\u0bcd"}}
		};
	
	
	public static ArrayList<SuggestionItem> lookupMappings(String word) {
		ArrayList<SuggestionItem> items = new ArrayList<SuggestionItem>();
		for(int i=0;i<mappings.length;i++) {
			String engWord = (String)mappings[i][0];
			String[] nativeWords = (String[])mappings[i][1];
			
			// A negative diff, a typed word longer than the key, can never pass startsWith, so
			// only keys of equal or greater length count.
			int diff = engWord.length() - word.length();
			
			// startsWith together with a diff of 0 means the key equals the word exactly.
			if(engWord.startsWith(word) && diff==0) {
				for(int j=0;j<nativeWords.length;j++) {
					SuggestionItem item = new SuggestionItem();
					item.word = nativeWords[j];
					item.typedWord = word;
					items.add(item);
				}
			}else if((word.length()>3) 
						&& engWord.startsWith(word) 
						&& diff<=2) {
				for(int j=0;j<nativeWords.length;j++) {
					SuggestionItem item = new SuggestionItem();
					item.word = nativeWords[j];
					item.typedWord = word;
					items.add(item);
				}
			}
		}
		return items;
	}
}
