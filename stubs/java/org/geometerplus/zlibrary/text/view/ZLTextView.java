// Stand-in for the reader engine's text view: splits the paragraphs into pages and keeps the current one.
package org.geometerplus.zlibrary.text.view;

import java.util.ArrayList;
import java.util.List;

public class ZLTextView {
	/** A page holds whole paragraphs up to about this many characters; a chapter starts a page. */
	private static final int PAGE_CHARS = 500;

	public static class PagePosition {
		public final int Current;
		public final int Total;

		PagePosition(int current, int total) {
			Current = current;
			Total = total;
		}
	}

	private final List<Integer> myPageStarts = new ArrayList<Integer>();
	private int myParagraphsNumber;
	private int myPage;

	public void setModel(List<String> paragraphs, List<Integer> chapterStarts) {
		myPageStarts.clear();
		int chars = 0;
		for (int i = 0; i < paragraphs.size(); ++i) {
			final int length = paragraphs.get(i).length();
			if (i == 0 || chapterStarts.contains(i) || chars + length > PAGE_CHARS) {
				myPageStarts.add(i);
				chars = 0;
			}
			chars += length;
		}
		if (myPageStarts.isEmpty()) {
			myPageStarts.add(0);
		}
		myParagraphsNumber = paragraphs.size();
		myPage = 0;
	}

	public PagePosition pagePosition() {
		return new PagePosition(myPage + 1, myPageStarts.size());
	}

	public void gotoHome() {
		myPage = 0;
	}

	public void gotoPage(int page) {
		myPage = Math.max(0, Math.min(page, myPageStarts.size()) - 1);
	}

	public void gotoPosition(int paragraph, int word, int charIndex) {
		// Here word and charIndex are ignored and only the page holding the paragraph is chosen,
		// while FBReader's view moves to that exact word and character.
		myPage = 0;
		while (myPage + 1 < myPageStarts.size() && myPageStarts.get(myPage + 1) <= paragraph) {
			++myPage;
		}
	}

	public ZLTextWordCursor getStartCursor() {
		return new ZLTextWordCursor(getStartParagraph());
	}

	/** First paragraph of the current page. */
	public int getStartParagraph() {
		return myPageStarts.get(myPage);
	}

	/** Paragraph after the last one of the current page. */
	public int getEndParagraph() {
		return myPage + 1 < myPageStarts.size() ? myPageStarts.get(myPage + 1) : myParagraphsNumber;
	}
}
