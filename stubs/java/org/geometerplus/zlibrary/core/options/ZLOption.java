// Stand-in for the reader engine's options: a value kept while the app runs.
package org.geometerplus.zlibrary.core.options;

public class ZLOption<T> {
	private T myValue;

	public ZLOption(T defaultValue) {
		myValue = defaultValue;
	}

	public T getValue() {
		return myValue;
	}

	/**
	 * The value is held only in memory here, while FBReader saves its options to its
	 * configuration.
	 */
	public void setValue(T value) {
		myValue = value;
	}
}
