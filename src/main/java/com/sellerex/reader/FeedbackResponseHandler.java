package com.sellerex.reader;

import com.a.a.a.h;

import org.apache.http.Header;

class FeedbackResponseHandler extends h {
    final FeedbackSubmitListener owner;

    FeedbackResponseHandler(FeedbackSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
