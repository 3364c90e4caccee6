/*
 * Opens a history entry's book on click: the book kept in the clicked view's tag is added to
 * history, the list's page is reset, and the hosting activity opens the book.
 */
package com.sellerex.reader;

import android.view.View;

import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryListView view;

    HistoryItemClickListener(HistoryListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        BookInfo book = (BookInfo) view.getTag(R.id.book_item_cover);
        this.view.historyManager.addToHistory(book);
        this.view.resetPage();

        ((YiWenReaderActivity) view.getContext()).openBook(book);
    }
}
