/*
 * Empty class with no fields or methods; it holds no state or behavior.
 */
package com.obdarel.eazytype.tamil.free.shoppingcart;

public class Product {
}
