/*
 * Registers a speech recognition service whose start, stop and cancel callbacks all return without
 * calling the listener, so it never delivers results or errors.
 */
package com.obdarel.eazytype.tamil.free.voiceintegrationservice;

import android.content.Intent;

public class RecognitionService extends android.speech.RecognitionService {
    @Override
    public void onStartListening(Intent intent, Callback listener) {
        // Does nothing.
    }

    @Override
    public void onStopListening(Callback listener) {
        // Does nothing.
    }

    @Override
    public void onCancel(Callback listener) {
        // Does nothing.
    }
}
