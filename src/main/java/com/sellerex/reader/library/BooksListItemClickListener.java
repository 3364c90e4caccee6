/*
 * Opens the detail screen for the tapped row of the category book list.
 */
package com.sellerex.reader.library;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellerex.reader.model.BookInfo;

/**
 * 用户在分类书籍列表中点击一个书籍条目的响应函数。
 */
class BooksListItemClickListener implements AdapterView.OnItemClickListener {

	final BooksListActivity activity;

	BooksListItemClickListener(BooksListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		// The position indexes the adapter directly; a null item, which BooksListAdapter returns
		// when no list is loaded, opens nothing.
		BookInfo book = (BookInfo) adapter.getItem(position);
		if (book != null) {
			BookDetailActivity.launch(parent.getContext(), book);
		}
	}

}
