/*
 * Declares a generic Handler subclass that adds no members of its own.
 */
package com.obdarel.eazytype.tamil.free.util;

import android.os.Handler;

public class LeakGuardHandlerWrapper<T> extends Handler {

}
