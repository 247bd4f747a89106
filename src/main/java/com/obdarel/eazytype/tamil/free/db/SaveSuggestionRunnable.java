/*
 * Runnable whose run catches any Exception and prints its stack trace.
 */
package com.obdarel.eazytype.tamil.free.db;

public final class SaveSuggestionRunnable implements Runnable {
	
	
	 
		@Override
		public void run() {
			try {
				throw null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	
}
