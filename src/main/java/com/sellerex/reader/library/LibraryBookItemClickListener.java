/*
 * Opens the detail screen for a tapped book in the library list, but only when the row id is
 * greater than 2. Rows with an id of 2 or less, and rows whose item is null, do nothing.
 */
package com.sellerex.reader.library;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellerex.reader.model.BookInfo;

class LibraryBookItemClickListener implements AdapterView.OnItemClickListener {

    final LibraryFrame frame;

    LibraryBookItemClickListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Adapter adapter = parent.getAdapter();
        if(id > 2) {
            BookInfo book = (BookInfo)adapter.getItem(position);
            if (book != null) {
                BookDetailActivity.launch(parent.getContext(), book);
            }
        }
    }
}
