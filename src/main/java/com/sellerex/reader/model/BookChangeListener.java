/*
 * Callback pair a listener implements to hear of book additions and removals.
 */
package com.sellerex.reader.model;

public interface BookChangeListener {

    public abstract void onBookAdded(LoginResponse book);

    public abstract void onBookRemoved(LoginResponse book);
}
