package com.sellerex.reader;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class FeedbackResponseHandler extends AsyncHttpResponseHandler {
    final FeedbackSubmitListener owner;

    FeedbackResponseHandler(FeedbackSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
