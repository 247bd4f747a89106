/*
 * Checked exception for speech recognition failures, carrying a caller-supplied message.
 */
package com.obdarel.eazytype.tamil.free.stt;

public class SpeechRecognitionException extends Exception {
    public SpeechRecognitionException(String message) {
        super(message);
    }
}
