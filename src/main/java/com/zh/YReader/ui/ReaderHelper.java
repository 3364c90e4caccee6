/*
 * Static helpers around the FBReader application singleton. bindService makes sure an FBReaderApp
 * exists and starts binding its BookCollectionShadow to the library service, with the given
 * callback to run on connection. The remove methods act through that app's Collection, so
 * bindService must run first or readerApp is null.
 */
package com.zh.YReader.ui;

import android.content.Context;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class ReaderHelper {
	public static FBReaderApp readerApp;
	/**
	 * Must be set before dpToPx is called, because its resources supply the screen density.
	 */
	public static FBReader reader;
	/**
	 * Rounds to the nearest pixel; for example, 10dp at density 2.0 gives 20.5, which truncates to
	 * 20.
	 */
	public static int dpToPx(float dp) {
        return (int) (dp * reader.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void bindService(Context context,
    		final ServiceCallback callback) {
    	
    	// Reuses the running app instance if there is one, and otherwise creates one around a new
    	// collection shadow.
    	readerApp = (FBReaderApp) FBReaderApp.Instance();
        if (readerApp == null)
            readerApp = new FBReaderApp(new BookCollectionShadow());

        final BookCollectionShadow mShadow = (BookCollectionShadow) readerApp.Collection;
        mShadow.bindToService(context, new ServiceConnectRunnable(
                callback));
    }
    
    /**
     * Returns false when no book in the collection matches the path, because the lookup then
     * yields null.
     */
    public static boolean removeBookByPath(String pathname, boolean checkExistingFile) {
        return removeBook(readerApp.Collection.getBookByFile(ZLFile.createFileByPath(pathname)), checkExistingFile);
    }
    
    public static boolean removeBook(Book book, boolean takeAction) {
        if (book == null) return false;
        readerApp.Collection.removeBook(book, takeAction);
        return true;
    }
}
