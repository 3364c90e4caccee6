/*
 * Deletes a shelf book from everywhere it is kept: it is removed from the application's book
 * collection and from history, both are saved, and the history list is reloaded. Last, its file
 * under the user's token book path is removed.
 */
package com.sellerex.reader;

import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.shelf.OnBookDeleteListener;
import com.zh.YReader.ui.ReaderHelper;

class ShelfBookSelectListener implements OnBookDeleteListener {
    final YiWenReaderActivity activity;

    ShelfBookSelectListener(YiWenReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBookDeleted(BookInfo book) {
        YiwenApplication application = (YiwenApplication) activity.getApplication();
        application.getBookCollection().removeBook(book);
        application.getBookCollection().saveBooks();
        activity.historyManager.removeBook(book);
        activity.historyManager.saveHistory();
        activity.historyList.reload();

        // The file path is the token's book folder, then "/", then the book's file name.
        String sdcardBookPath = StorageUtils.getBookPath(activity.user.getToken()) +
                "/" + book.getFileName();
        ReaderHelper.removeBookByPath(sdcardBookPath, true);
    }
}
