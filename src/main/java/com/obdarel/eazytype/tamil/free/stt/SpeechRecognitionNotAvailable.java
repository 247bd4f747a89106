/*
 * Checked exception for unavailable speech recognition, caught by SpeachView's mic handler.
 */
package com.obdarel.eazytype.tamil.free.stt;

public class SpeechRecognitionNotAvailable extends Exception {


    public SpeechRecognitionNotAvailable() {
        super("Speech recognition not available");
    }

}
