/*
 * Declares an empty public class with no fields or methods.
 */
package com.obdarel.eazytype.tamil.free.db;

public class TableNativeToNative {
}
