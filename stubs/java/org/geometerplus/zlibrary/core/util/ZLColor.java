// Stand-in for the reader engine's colour value.
package org.geometerplus.zlibrary.core.util;

public final class ZLColor {
	private final int myRGB;

	public ZLColor(int rgb) {
		myRGB = rgb & 0xffffff;
	}

	/** The colour as an opaque Android colour int. */
	public int intValue() {
		// Full alpha is added here, while FBReader's ZLColor.intValue gives only the red, green
		// and blue bits.
		return 0xff000000 | myRGB;
	}
}
