/*
 * Declares a final class that has no fields or methods.
 */
package com.obdarel.eazytype.tamil.free.util;

public final class IntentUtils {

}
