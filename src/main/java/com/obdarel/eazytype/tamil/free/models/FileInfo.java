/*
 * Has no fields; toString always returns the fixed text " : ".
 */
package com.obdarel.eazytype.tamil.free.models;

public class FileInfo {

    @Override
    public String toString() {
        return " : ";
    }
}
