/*
 * Fills a CategoryAdapter from the response to an asynchronous category list request and redraws
 * it.
 */
package com.sellerex.reader.library;

import org.apache.http.Header;

import com.sellerex.reader.model.CategoryListResponse;
import com.sellerex.reader.model.ResponseException;

/**
 * Parses the category list response and hands it to a CategoryAdapter.
 */
class ListLoadResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    final CategoryAdapter adapter;

    ListLoadResponseHandler(CategoryAdapter theAdapter) {
        adapter = theAdapter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        CategoryListResponse response = new CategoryListResponse();
        try {
            response.parse(responseBody);
            // The list is replaced even when it is null, but refresh runs only for a non-null
            // list. A parse error throws before this line, so the old categories stay.
            adapter.categories = response.getCategories();
            if(null != adapter.categories) {
                adapter.refresh();
            }
        } catch(ResponseException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A failed request changes nothing in the adapter.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
    }
}
