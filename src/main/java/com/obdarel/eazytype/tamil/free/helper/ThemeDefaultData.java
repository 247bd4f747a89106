/*
 * Declares an empty public class with only the implicit default constructor.
 */
package com.obdarel.eazytype.tamil.free.helper;

public class ThemeDefaultData {
}
