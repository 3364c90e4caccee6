/*
 * Click handler tied to one adapter position. It removes the book at that position from the
 * adapter and then notifies the adapter's delete listener, if one is set.
 */
package com.sellerex.reader.shelf;

import android.view.View;

import com.sellerex.reader.model.BookInfo;

class DeleteClickListener implements View.OnClickListener {
	final BookShelfAdapter adapter;
	final int position;
	DeleteClickListener(BookShelfAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The item is looked up at click time, so the book removed is whatever sits at that
		// position then.
		BookInfo bookInfo = (BookInfo)adapter.getItem(position);
		adapter.removeItem(bookInfo);
		OnBookDeleteListener l = adapter.listener;
		if (l != null) {
			l.onBookDeleted(bookInfo);
		}
	}
}
