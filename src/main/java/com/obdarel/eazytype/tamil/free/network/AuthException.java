/*
 * A checked exception with no fields or constructors of its own, so callers can only catch it by
 * type.
 */
package com.obdarel.eazytype.tamil.free.network;

public class AuthException extends Exception {
}
