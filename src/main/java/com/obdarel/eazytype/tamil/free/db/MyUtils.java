/*
 * Holds a static table of asset file prefixes and a helper that counts characters.
 */
package com.obdarel.eazytype.tamil.free.db;

public class MyUtils {

	


	/**
	 * Each row pairs a prefix with its final letter, for letters b through z only.
	 */
	public static String[][] assetFilePrefixes = {
		{"engWord_b","b"},
		{"engWord_c","c"},
		{"engWord_d","d"},
		{"engWord_e","e"},
		{"engWord_f","f"},
		{"engWord_g","g"},
		{"engWord_h","h"},
		{"engWord_i","i"},
		{"engWord_j","j"},
		{"engWord_k","k"},
		{"engWord_l","l"},
		{"engWord_m","m"},
		{"engWord_n","n"},
		{"engWord_o","o"},
		{"engWord_p","p"},
		{"engWord_q","q"},
		{"engWord_r","r"},
		{"engWord_s","s"},
		{"engWord_t","t"},
		{"engWord_u","u"},
		{"engWord_v","v"},
		{"engWord_w","w"},
		{"engWord_x","x"},
		{"engWord_y","y"},
		{"engWord_z","z"}
	};
	
	
/**
 * Counts every character except the apostrophe, so "don't" gives 4 and an empty string gives 0.
 */
public static int countCharsExceptQuote(String str) {
		
		int count = 0;
		
		for(int i=0;i<str.length();i++){
			char charAt = str.charAt(i);
			
				if(charAt=='\''){					
					continue;
				}else{
					count++;
				}
			
		}
		return count;
	}
}
