/*
 * Turns the category list response into BookInfo objects and hands them to the adapter.
 */
package com.sellerex.reader.library;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sellerex.reader.model.BookInfoListResponse;
import com.sellerex.reader.model.ResponseException;

class BooksListResponseHandler extends AsyncHttpResponseHandler {

	final BooksListAdapter adapter;

	BooksListResponseHandler(BooksListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		BookInfoListResponse response = new BookInfoListResponse();
		try {
			response.parse(body);
			// The parsed list replaces the adapter's field even when it is null, but only a
			// non-null list triggers a redraw.
			this.adapter.books = response.getBooks();
			if (null != this.adapter.books) {
				adapter.refresh();
			}
		} catch (ResponseException e) {
			// A parse failure is only logged, and the adapter keeps its earlier books.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// 请求失败时不做处理
	}

}
