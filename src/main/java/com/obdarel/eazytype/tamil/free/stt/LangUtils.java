/*
 * Empty class with no members; it holds no state and does nothing.
 */
package com.obdarel.eazytype.tamil.free.stt;

public class LangUtils {
}
