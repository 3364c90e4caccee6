/*
 * Opens the book detail screen for the BookInfo at the tapped position in the top list's adapter.
 * A null item opens nothing.
 */
package com.sellerex.reader.library;

import android.view.View;
import android.widget.AdapterView;

import com.sellerex.reader.model.BookInfo;

class TopListItemClickListener implements AdapterView.OnItemClickListener {

    final TopListActivity activity;

    TopListItemClickListener(TopListActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        BookInfo item = (BookInfo)parent.getAdapter().getItem(position);
        if(item != null) {
            BookDetailActivity.launch(parent.getContext(), item);
        }
    }
}
