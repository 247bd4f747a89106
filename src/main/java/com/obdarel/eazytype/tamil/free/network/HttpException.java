package com.obdarel.eazytype.tamil.free.network;

/**
 * General failed HTTP request
 */
public class HttpException extends Exception {
}
