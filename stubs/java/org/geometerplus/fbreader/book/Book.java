// Stand-in for the reader engine's book record: the file and the stored reading position.
package org.geometerplus.fbreader.book;

public final class Book {
	public final String Path;
	/** Paragraph the reader stood at when the position was last stored. */
	public int Position;

	public Book(String path) {
		Path = path;
	}
}
