/*
 * Declares an empty utility class that has no fields or methods.
 */
package com.obdarel.stickers.whatsapp.utils;

public class Utils {
}
