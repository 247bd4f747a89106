/*
 * Exposes a single mutable static int, index, which starts at zero.
 */
package com.obdarel.eazytype.tamil.free.db;

public class Table2 {
    public static int index;
}
