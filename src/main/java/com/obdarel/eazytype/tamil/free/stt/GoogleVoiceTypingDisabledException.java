/*
 * Checked exception raised when Google voice typing has not been enabled, with a fixed message.
 */
package com.obdarel.eazytype.tamil.free.stt;

public class GoogleVoiceTypingDisabledException extends Exception {

    public GoogleVoiceTypingDisabledException() {
        super("Google voice typing must be enabled");
    }

}
