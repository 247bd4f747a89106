/*
 * Empty class with no fields or methods; it only names a type.
 */
package com.obdarel.eazytype.tamil.free.db;

public class SaveSuggestion {
}
