/*
 * Empty interface that declares no methods or constants for implementers.
 */
package com.obdarel.eazytype.tamil.free.db;

public interface FileTables {
}
