/*
 * Opens the best-seller top list with every book this listener was built with, turning the untyped
 * list into a BookInfo array that can travel in the intent.
 */
package com.sellerex.reader.library;

import android.view.View;

import com.sellerex.reader.model.BookInfo;

import java.util.ArrayList;

class AllBestSellersClickListener implements View.OnClickListener {

	final GoodThingsAdapter adapter;
	final ArrayList books;

	AllBestSellersClickListener(GoodThingsAdapter adapter, ArrayList books) {
		this.adapter = adapter;
		this.books = books;
	}

	@Override
	public void onClick(View v) {
		// The array is sized to the list, so toArray fills it and returns it.
		BookInfo[] arr = new BookInfo[books.size()];
		arr = (BookInfo[]) books.toArray(arr);
		TopListActivity.start(v.getContext(), arr);
	}

}
