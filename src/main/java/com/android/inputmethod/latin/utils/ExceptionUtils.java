package com.android.inputmethod.latin.utils;

import android.util.Log;

/**
 * Turns an exception into the text that is sent to the crash log.
 */
public final class ExceptionUtils {
    /**
     * Returns an empty string for null or when the cause chain holds an UnknownHostException.
     */
    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
