/*
 * Declares an empty utility class with no fields or methods.
 */
package com.obdarel.eazytype.tamil.free.views;

public class SuggestionUtil {
}
