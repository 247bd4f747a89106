/*
 * Declares a public class with no fields or methods, so it holds no state.
 */
package com.pelrarex.permission.rom;

public class QikuUtils {
}
