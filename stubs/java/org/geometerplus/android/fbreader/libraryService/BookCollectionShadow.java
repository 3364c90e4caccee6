// Stand-in for the reader engine's book library service: the books opened and their bookmarks, kept while the app runs.
package org.geometerplus.android.fbreader.libraryService;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class BookCollectionShadow {
	/**
	 * Books and bookmarks live only in these two collections while this object lasts, whereas
	 * FBReader's collection keeps them in its library database through the service.
	 */
	private final HashMap<String,Book> myBooks = new HashMap<String,Book>();
	private final List<Bookmark> myBookmarks = new ArrayList<Bookmark>();

	/** The library lives in this process, so it is bound at once and onBound runs now. */
	public void bindToService(Context context, Runnable onBound) {
		if (onBound != null) {
			onBound.run();
		}
	}

	public Book getBookByFile(ZLFile file) {
		return myBooks.get(file.getPath());
	}

	public void saveBook(Book book) {
		myBooks.put(book.Path, book);
	}

	/** Forgets the book and its bookmarks; deleteFile also deletes the book's file. */
	public void removeBook(Book book, boolean deleteFile) {
		myBooks.remove(book.Path);
		myBookmarks.removeAll(bookmarks(book));
		if (deleteFile) {
			new File(book.Path).delete();
		}
	}

	public List<Bookmark> bookmarks(Book book) {
		final List<Bookmark> bookmarks = new ArrayList<Bookmark>();
		for (Bookmark b : myBookmarks) {
			if (b.Book == book) {
				bookmarks.add(b);
			}
		}
		return bookmarks;
	}

	public void saveBookmark(Bookmark bookmark) {
		if (!myBookmarks.contains(bookmark)) {
			myBookmarks.add(bookmark);
		}
	}

	public void deleteBookmark(Bookmark bookmark) {
		myBookmarks.remove(bookmark);
	}
}
