/*
 * Declares a final class that has no fields or methods.
 */
package com.sellerex.yiwenbook;

public final class EmptyHolder {
}
