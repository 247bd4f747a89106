/*
 * Sends each logger call to Android's Log, using the SpeechController simple class name as the tag
 * and prefixing the text with the module name and a dash; errorWithThrowable also passes the
 * throwable, so its stack trace is logged.
 */
package com.obdarel.eazytype.tamil.free.stt;

import android.util.Log;

import speech.SpeechController;

public class DefaultLoggerDelegate implements Logger.LoggerDelegate {

    public static final String logTag = SpeechController.class.getSimpleName();

    @Override
    public void debug(String module, String text) {
        Log.d(logTag, module + " - " + text);
    }

    @Override
    public void info(String module, String text) {
        Log.i(logTag, module + " - " + text);
    }

    @Override
    public void error(String module, String text) {
        Log.e(logTag, module + " - " + text);
    }

    @Override
    public void errorWithThrowable(String module, String text, Throwable error) {
        Log.e(logTag, module + " - " + text, error);
    }
}
