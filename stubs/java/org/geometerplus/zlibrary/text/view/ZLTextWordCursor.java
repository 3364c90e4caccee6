// Stand-in for the reader engine's text cursor: a paragraph start.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextWordCursor {
	private final int myParagraphIndex;

	ZLTextWordCursor(int paragraphIndex) {
		myParagraphIndex = paragraphIndex;
	}

	public int getParagraphIndex() {
		return myParagraphIndex;
	}

	public boolean isEndOfParagraph() {
		// Always false here, while FBReader's cursor reports whether it sits at the end of its
		// paragraph.
		return false;
	}
}
