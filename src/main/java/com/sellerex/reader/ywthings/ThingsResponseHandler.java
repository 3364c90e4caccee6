package com.sellerex.reader.ywthings;

import com.a.a.a.h;
import com.sellerex.reader.model.PushListResponse;
import com.sellerex.reader.model.ResponseException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class ThingsResponseHandler extends h {
    final YiwenThingsActivity activity;

    ThingsResponseHandler(YiwenThingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Decodes the body as UTF-8 and hands the parsed pushes to the activity. A parse or encoding
     * error is only logged, so no list is added.
     */
    @Override
    public void a(int i, Header[] headers, byte[] bytes) {
        PushListResponse response = new PushListResponse();
        try {
            response.parse(new String(bytes, "UTF-8"));
            ArrayList items = response.getPushes();
            activity.showItems(items);
        } catch (ResponseException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {

    }
}
