/*
 * Builds a static index of the dictionary files in the byLen asset folder, one group per first
 * character, which DICHelper reads to choose where to start searching. Each file name must carry a
 * whole number after its first underscore, taken as the word length and used to sort each group
 * ascending.
 */
package com.obdarel.eazytype.tamil.free.db;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

public class EngNativefiles {
	/**
	 * Filled only by loadFileIndex and never cleared there, so a second call appends every name
	 * again; DICHelper loads it only while it is empty.
	 */
	public static ArrayList<FileDetails> files = new ArrayList<FileDetails>();
	
	//Groups the byLen asset files by their first letter, each group sorted by the word length in the file name.
	public static void loadFileIndex(Context ctx) throws IOException{
	
		// A name lacking an underscore or a numeric part throws out of this method and leaves
		// files partly filled.
		String[] listFiles = ctx.getAssets().list("byLen");
		for(int i=0;i<listFiles.length;i++){
			String[] split = listFiles[i].split("_");
			char charAt = listFiles[i].charAt(0);
			FileDetails fd = new FileDetails();
			int wordSize = Integer.parseInt(split[1]);
			if(files.size()==0){
				fd.initial = charAt;
				fd.fileNames.add(listFiles[0]);
				files.add(fd);
			}else{
				
				String filename = listFiles[i];
				char cc = filename.charAt(0);
				FileDetails fd2 = new FileDetails();
				fd2.initial = cc;
				boolean exists = false;
				for(int j=0;j<files.size();j++){
					if(files.get(j).initial == cc){
						exists = true;
						files.get(j).fileNames.add(filename);
						files.get(j).initial = cc;	
					}					
				}
				if(!exists){
					fd2.fileNames.add(filename);
					files.add(fd2);
				}
			}
			
		}
		
		// Bubble sort by the parsed length, with equal lengths keeping listing order: k_3, k_1,
		// k_2 becomes k_1, k_2, k_3.
		for(int i=0;i<files.size();i++){
	    	ArrayList<String> li = files.get(i).fileNames;
	    	
	    	for(int j=0;j<li.size();j++){
	    		
	    		for(int k=1;k<(li.size()-j);k++){
	    			int dif1 = Integer.parseInt(li.get(k-1).split("_")[1]);
	    			int dif2 = Integer.parseInt(li.get(k).split("_")[1]);
	    			if(dif1>dif2){
	    				String temp  = li.get(k-1);
	    				li.set(k-1, li.get(k));
	    				li.set(k, temp);
	    			}
	    		}
	    	}
	    }
    	
    
	}
	public static class FileDetails{
		
		public char initial;
		public ArrayList<String> fileNames = new ArrayList<String>();
		@Override
		public String toString() {
			
			return fileNames.toString()+"\n";
		}
	}
}
