// Stand-in for the reader engine's tapped image region.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextImageRegionSoul {
	public final ZLTextImageElement ImageElement;

	public ZLTextImageRegionSoul(ZLTextImageElement imageElement) {
		ImageElement = imageElement;
	}
}
