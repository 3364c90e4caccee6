// Stand-in for the reader engine's reader application: the open book, its model, view and bookmarks.
package org.geometerplus.fbreader.fbreader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.text.view.ZLTextView;

public final class FBReaderApp extends ZLApplication {
	public final BookCollectionShadow Collection;
	public final ViewOptions ViewOptions = new ViewOptions();
	public final FBView BookTextView = new FBView();
	public BookModel Model;
	private Book myBook;

	public FBReaderApp(BookCollectionShadow collection) {
		Collection = collection;
	}

	/** Reads the EPUB at path, adds it to the collection and goes to its stored position. */
	public void openBook(String path) throws IOException {
		Model = BookModel.createModel(path);
		myBook = Collection.getBookByFile(ZLFile.createFileByPath(path));
		if (myBook == null) {
			myBook = new Book(path);
			Collection.saveBook(myBook);
		}
		final List<Integer> chapterStarts = new ArrayList<Integer>();
		for (ZLTree chapter : Model.TOCTree.subtrees()) {
			chapterStarts.add(((TOCTree)chapter).getReference().ParagraphIndex);
		}
		BookTextView.setModel(Model.Paragraphs, chapterStarts);
		BookTextView.gotoPosition(myBook.Position, 0, 0);
	}

	public ZLTextView getTextView() {
		return BookTextView;
	}

	/** The chapter the current page is in. */
	public TOCTree getCurrentTOCElement() {
		TOCTree current = null;
		if (Model != null) {
			// Only top-level chapters are checked here, while FBReader searches the whole contents
			// tree, so a nested section is never the result.
			for (ZLTree chapter : Model.TOCTree.subtrees()) {
				if (((TOCTree)chapter).getReference().ParagraphIndex <= BookTextView.getStartParagraph()) {
					current = (TOCTree)chapter;
				}
			}
		}
		return current;
	}

	/** The visible bookmarks of the open book on the current page. */
	public List<Bookmark> getCurrentBookmarks() {
		final List<Bookmark> bookmarks = new ArrayList<Bookmark>();
		if (myBook != null) {
			for (Bookmark b : Collection.bookmarks(myBook)) {
				if (b.IsVisible && b.ParagraphIndex >= BookTextView.getStartParagraph()
						&& b.ParagraphIndex < BookTextView.getEndParagraph()) {
					bookmarks.add(b);
				}
			}
		}
		return bookmarks;
	}

	/** A bookmark at the start of the current page, named by its first maxLength characters. */
	public Bookmark createBookmark(int maxLength, boolean visible) {
		final int paragraph = BookTextView.getStartParagraph();
		final String text = Model.Paragraphs.get(paragraph);
		return new Bookmark(myBook, paragraph, text.substring(0, Math.min(maxLength, text.length())), visible);
	}

	public void addInvisibleBookmark() {
		Collection.saveBookmark(createBookmark(20, false));
	}

	public void showBookTextView() {
		getViewWidget().repaint();
	}

	public void storePosition() {
		if (myBook != null) {
			myBook.Position = BookTextView.getStartParagraph();
		}
	}
}
