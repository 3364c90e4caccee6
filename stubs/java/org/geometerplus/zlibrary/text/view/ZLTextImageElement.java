// Stand-in for the reader engine's image element: an <img> of the text with its alt text.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextImageElement {
	public final String Alt;

	public ZLTextImageElement(String alt) {
		Alt = alt;
	}
}
