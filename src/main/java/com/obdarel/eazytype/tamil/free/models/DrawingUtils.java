/*
 * Declares an empty public class with only the implicit default constructor.
 */
package com.obdarel.eazytype.tamil.free.models;

public class DrawingUtils {
}
