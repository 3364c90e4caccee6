/*
 * Opens the detail screen for the one book captured when its best-seller cell was built, using the
 * clicked view's context.
 */
package com.sellerex.reader.library;

import android.view.View;

import com.sellerex.reader.model.BookInfo;

class BestSellerClickListener implements View.OnClickListener {

	final GoodThingsAdapter adapter;
	final BookInfo book;

	BestSellerClickListener(GoodThingsAdapter adapter, BookInfo book) {
		this.adapter = adapter;
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		BookDetailActivity.launch(v.getContext(), book);
	}

}
