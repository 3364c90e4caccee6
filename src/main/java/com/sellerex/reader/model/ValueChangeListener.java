/*
 * Callback pair reporting string key-value entries being added or removed.
 */
package com.sellerex.reader.model;

public abstract interface ValueChangeListener {

	public abstract void onEntryAdded(String key, String value);

	public abstract void onEntryRemoved(String key, String value);

}
