// Stand-in for the reader engine's bookmark: a paragraph of a book.
package org.geometerplus.fbreader.book;

public final class Bookmark {
	public final Book Book;
	public final int ParagraphIndex;
	public final String Text;
	public final boolean IsVisible;

	public Bookmark(Book book, int paragraphIndex, String text, boolean isVisible) {
		Book = book;
		ParagraphIndex = paragraphIndex;
		Text = text;
		IsVisible = isVisible;
	}
}
