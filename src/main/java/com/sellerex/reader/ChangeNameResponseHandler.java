package com.sellerex.reader;

import com.a.a.a.h;

import org.apache.http.Header;

class ChangeNameResponseHandler extends h {
    final ChangeNameClickListener owner;

    ChangeNameResponseHandler(ChangeNameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
