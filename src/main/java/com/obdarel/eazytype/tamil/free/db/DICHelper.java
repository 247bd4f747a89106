package com.obdarel.eazytype.tamil.free.db;

import android.content.Context;

import com.android.inputmethod.latin.SuggestedWords.SuggestedWordInfo;
import com.obdarel.eazytype.tamil.free.helper.DBHelperWords;
import com.obdarel.eazytype.tamil.free.predict.SymSpell;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DICHelper {
	//Finds suggestions in the dictionary files under assets/byLen. The files are grouped by
			//the first letter and searched starting from the first file whose word length
			//(the number after "_" in the file name) is not shorter than the typed word.

			public static  ArrayList<SuggestedWordInfo> getSuggestions(Context ctx,String word) {
				// Table2.index counts matches across all files for this call; it is reset here,
				// and reading stops once it passes 4, so at most five suggestions are collected.
				Table2.index = 0;
				ArrayList<SuggestedWordInfo> li =  new ArrayList<SuggestedWordInfo>();
				String l_word = word.toLowerCase();
				Object[] obj = null;
				// The file index is loaded only on first use; a failed load is only printed, and
				// the search below uses whatever was indexed.
				if((EngNativefiles.files==null)||(EngNativefiles.files.size()==0)){
					try {
						EngNativefiles.loadFileIndex(ctx);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				String wordR = l_word.toLowerCase();
				// For an empty word obj stays null, so no file is read and the result is empty.
				if (wordR.length() > 0) {
					boolean found = false;
					for (int i = 0; i < EngNativefiles.files.size(); i++) {
						if (wordR.charAt(0) == (EngNativefiles.files.get(i).initial)) {
							ArrayList<String> engFileNames = EngNativefiles.files.get(i).fileNames;
							for(int j=0;j<engFileNames.size();j++) {
								// The number after the first "_" in a file name is its word
								// length. Groups are sorted by it, so for a typed word of 4
								// letters and files of lengths 3, 4 and 6 the search starts at the
								// length 4 file.
								int wordLenInFile = Integer.parseInt(engFileNames.get(j).split("_")[1]);
								if(wordLenInFile<l_word.length()) {
									continue;
								}
								found = true;
								// obj carries the group's file list and the index of the first
								// file to read.
								obj = new Object[] { EngNativefiles.files.get(i).fileNames, j };
								break;
							}

						}
						if (found) {
							break;
						}
					}
				}


				try{
					// If building the pattern fails, the plain lowercase word is used as the
					// pattern.
					l_word = SymSpell.buildFuzzyRegex(l_word);
				}catch(Exception e){e.printStackTrace();	}
				if((obj!=null)&&(obj.length==2)&&(obj[0]!=null && obj[1]!=null)) {					
					int size = ((Integer)obj[1]);
					ArrayList<String> engFileNames = ((ArrayList<String>)obj[0]);
					for(int i=size;i<engFileNames.size();i++) {
						if(Table2.index>4) {
							break;
						}
						String fileName = engFileNames.get(i);
				ArrayList<SuggestedWordInfo> sugg = new ArrayList<SuggestedWordInfo>();
        	    try {
        	    		String wordFrags = l_word.toLowerCase();	
        	    		
        	    		StringBuffer sb2 = new StringBuffer(wordFrags);
        	    		// Each character is compared in its original form with every row; if
        	    		// several rows match, the last row's replacement stands.
        	    		for(int j=0;j<sb2.length();j++) {
        					char currChar = sb2.charAt(j);
        					for(int jj=0;jj<UtilsUniToEng.reverseLetterMap.length;jj++) {
        						if(currChar == UtilsUniToEng.reverseLetterMap[jj][0]) {
        							sb2.setCharAt(j, UtilsUniToEng.reverseLetterMap[jj][1]);
        						}
        					}
    					}
        	    	
        	    		wordFrags = sb2.toString();
        	    		
        			InputStream is;
        			
        			
					is = ctx.getAssets().open("byLen" + "/" + fileName.toLowerCase());
				
				
        			BufferedReader dis = new BufferedReader(new InputStreamReader(is));
        			String readLine = "";
    				String[] s;
					// Each line is read as "word frequency nativeWord". A line with fewer than
					// three fields or a non-numeric frequency throws and ends this file, but
					// matches found before it are still added below.
					while ((Table2.index<=4)&&(readLine = dis.readLine()) != null) {
						s = readLine.split(" ");
						String engWord = s[0];
					  if(engWord==null)
						  continue;
					  // matches() requires the whole word to fit the pattern, not just a prefix.
					  boolean engWordMatch = engWord.matches(wordFrags);
						if (engWordMatch) {
							
    						SuggestedWordInfo swInfo = new SuggestedWordInfo();
    						
							swInfo.x = s[2];	
							
							String tamilWord = s[2];
							StringBuffer sb = new StringBuffer(tamilWord);
							
							// The current character is re-read for each row, so a replacement can
							// be replaced again by a later row. x keeps the spelling as stored in
							// the file.
							for(int j=0;j<sb.length();j++ ) {
								for(int ii=0;ii<MUtil.glyphTable.length;ii++) {
									if(sb.charAt(j)==MUtil.glyphTable[ii][1]) {
										sb.setCharAt(j, MUtil.glyphTable[ii][0]);
									}
								}
							}	
							
							swInfo.word = sb.toString();
							swInfo.frequency = Integer.parseInt(s[1]);
							// v receives the pattern form of the word, not the typed text.
							swInfo.v = l_word;
							sugg.add(swInfo);
							Table2.index = Table2.index+1;
						}
					}
					dis.close();	
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        	    
        	    	if(sugg.size()>0)
        	    		li.addAll(sugg);
			}					
				}
				
				ArrayList<SuggestedWordInfo> suggLi = new ArrayList<SuggestedWordInfo>();
				suggLi.addAll(li);
				li.clear();
				if(suggLi.size()>1)
					MUtil.sortByRank(suggLi);
				
				return suggLi;
			}


			public static void mergeSuggestions(List<SuggestedWordInfo> li, ArrayList<SuggestedWordInfo> dicLi) {
				//Each entry of dicLi is moved in front of the first entry of li that it
				//outranks and whose frequency it matches or exceeds.
				
				if(li.size()==0) {
					// With li empty, every dicLi entry is appended and none is removed from dicLi.
					li.addAll(dicLi);
					return;
				}
				
				
				for(Iterator<SuggestedWordInfo> it =  dicLi.iterator();it.hasNext();) {
					SuggestedWordInfo o1 =  it.next();
					
				for(int j=0;j<li.size();j++) {
					SuggestedWordInfo o2 = li.get(j);
					int rank1 = MUtil.computeRank(o1);
					int rank2 = MUtil.computeRank(o2);
					if(rank1<=rank2) {
						if(o1.frequency>=o2.frequency) {
							
							li.add(j, o1);
							// Only entries placed into li leave dicLi; the rest stay there.
							it.remove();
							break;
							
						}
					}
				}
				}
			}

			/**
			 * Returns null for words of 0 or 1 characters. Sorts sugg in place and sets w on every
			 * entry.
			 */
			public static ArrayList<SuggestedWordInfo> splitAndSortBySuffix(ArrayList<SuggestedWordInfo> sugg, String word) {
				if(word.length()<=1)
					return null;
				word = word.toLowerCase();
				MUtil.sortByRank(sugg);
				ArrayList<SuggestedWordInfo> endWithAOrI = new ArrayList<SuggestedWordInfo>();
				ArrayList<SuggestedWordInfo> othersLi = new ArrayList<SuggestedWordInfo>();

				for (int i = 0; i < sugg.size(); i++) {
					SuggestedWordInfo st = sugg.get(i);
					if (st.word.endsWith("\u0bbe") || st.word.endsWith("\u0b86") || st.word.endsWith("\u0bbe\u0b82")
							|| st.word.endsWith("\u0b86\u0b82") || st.word.endsWith("\u0bbe\u0b82")|| st.word.endsWith("\u0b86\u0b82")) {
						st.typedWord = word;
						endWithAOrI.add(st);
					} else {
						st.typedWord = word;
						othersLi.add(st);
					}
				}

				ArrayList<SuggestedWordInfo> elements1 = MUtil.groupByRank(endWithAOrI);
				ArrayList<SuggestedWordInfo> elements2 = MUtil.groupByRank(othersLi);

				ArrayList<SuggestedWordInfo> elements = new ArrayList<SuggestedWordInfo>();
				
				// A typed word ending in "a" puts the entries with the listed endings first; any
				// other word puts them last.
				if (word.endsWith("aa") || word.endsWith("a")) {
					elements1.addAll(elements2);
					elements = elements1;
				} else{
					elements2.addAll(elements1);

					elements = elements2;
				}

				return elements;
		}

			public static void addPreferredWords(Context ctx,List<SuggestedWordInfo> prioritySuggestions,String l_word) {
				List<SuggestedWordInfo> elements = new ArrayList<SuggestedWordInfo>();
				
				DBHelperWords dbhelper = new DBHelperWords(ctx);
				try{
				elements = dbhelper.findSuggestions(l_word);
				}catch (Exception e) {
					e.printStackTrace();
				}
				// With no more than one existing entry, the stored preferred words are simply
				// placed in front.
				if(prioritySuggestions.size()==0||prioritySuggestions.size()==1) {
					prioritySuggestions.addAll(0,elements);
					return;
				}
				
				if(elements.size()==0) {
					// When no preferred word is found, the first existing entry seeds the list so
					// it stays first.
					elements.add(prioritySuggestions.get(0));
				}
				
				for(int i=0;i<prioritySuggestions.size();i++) {
					SuggestedWordInfo x = prioritySuggestions.get(i);
					boolean exists = false;
					for(int j=0;j<elements.size();j++) {
						SuggestedWordInfo y = elements.get(j);
						// Entries are compared by d only; null entries are never added.
						if(x!=null&&y!=null&&x.word.equals(y.word)) { 
							exists = true;
							break;
						}
					}
					if(!exists) {
						if(x!=null)
							elements.add(x);
					}
				}
				prioritySuggestions.clear();
				prioritySuggestions.addAll(elements);
				elements.clear();
			}

			
}
