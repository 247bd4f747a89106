package com.obdarel.eazytype.tamil.free.views;

/**
 * Declares no methods.
 */
public interface OnColorPickerListener {

}
