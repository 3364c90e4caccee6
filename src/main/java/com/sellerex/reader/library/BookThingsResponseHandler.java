/*
 * Receives the HTTP reply for the book group list, parses it and hands the groups to the adapter.
 * Parse errors are printed and do not change the adapter.
 */
package com.sellerex.reader.library;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sellerex.reader.model.BookGroupListResponse;
import com.sellerex.reader.model.ResponseException;

/**
 * Parses the book group list and hands the groups to a BookThingsAdapter.
 */
class BookThingsResponseHandler extends AsyncHttpResponseHandler {

    final BookThingsAdapter adapter;

    BookThingsResponseHandler(BookThingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        BookGroupListResponse response = new BookGroupListResponse();
        try {
            response.parse(responseBody);
            // Assigned before the null check, so a null result still replaces the old list; only
            // refresh is skipped.
            adapter.items = response.getGroups();
            if(null != adapter.items) {
                adapter.refresh();
            }
        } catch(ResponseException ex) {
            // On a parse error the adapter keeps its items and is not refreshed.
            ex.printStackTrace();
        }
    }

    /**
     * Failures leave the adapter as it was and show nothing.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
    }
}
