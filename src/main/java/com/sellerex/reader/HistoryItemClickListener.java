package com.sellerex.reader;

import android.view.View;

import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

import org.geometerplus.android.fbreader.FBReader;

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

        String bookPath = StorageUtils.getBookPath(this.view.user.getToken()) +
                "" + "/" + book.getFileName();
        FBReader.openBookActivity(view.getContext(), bookPath);
    }
}
