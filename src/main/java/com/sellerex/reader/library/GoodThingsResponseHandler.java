/*
 * Parses the featured-books response and installs it in GoodThingsAdapter, which then redraws its
 * banner, best-seller and book rows.
 */
package com.sellerex.reader.library;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sellerex.reader.model.FeaturedResponse;
import com.sellerex.reader.model.ResponseException;

class GoodThingsResponseHandler extends AsyncHttpResponseHandler {

	final GoodThingsAdapter adapter;

	GoodThingsResponseHandler(GoodThingsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		final FeaturedResponse response = new FeaturedResponse();
		try {
			response.parse(responseBody);
			// Replaces the whole data set at once; getCount goes from zero to two plus the list
			// size.
			adapter.goodThingsData = response.getData();
			adapter.notifyDataSetChanged();
		} catch (ResponseException e) {
			// Parse errors are only logged, and the earlier data stays in place.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// 请求失败时不做处理
	}

}
