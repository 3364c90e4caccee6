/*
 * Handles a tap on a shelf book: hides the cover's new tag, marks the book read, opens it through
 * the activity, then records and saves it in the reading history and resets the history list's
 * page.
 */
package com.sellerex.reader;

import android.view.View;
import android.widget.AdapterView;

import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.shelf.BookItemView;
import com.sellerex.reader.view.BookCoverImageView;
import com.sellerex.yiwenbook.R;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final YiWenReaderActivity activity;

    BookItemClickListener(YiWenReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row must be a BookItemView holding a cover with this id, or these casts fail.
        BookCoverImageView coverImageView = (BookCoverImageView) ((BookItemView) view).findViewById(R.id.book_item_cover);
        coverImageView.setShowNewTag(false);
        BookInfo book = (BookInfo) parent.getAdapter().getItem(position);
        book.setHasRead(true);
        activity.openBook(book);
        activity.historyManager.addToHistory(book);
        activity.historyManager.saveHistory();
        activity.historyList.resetPage();
    }
}
