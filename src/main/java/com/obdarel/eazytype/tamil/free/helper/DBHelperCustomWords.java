/*
 * Subclass that can only be built from this package or subclasses, always passing a null context.
 */
package com.obdarel.eazytype.tamil.free.helper;

import com.obdarel.eazytype.tamil.free.db.SoftSQLiteHelper;

public class DBHelperCustomWords extends SoftSQLiteHelper {

    protected DBHelperCustomWords() {
        super(null);
    }
}
