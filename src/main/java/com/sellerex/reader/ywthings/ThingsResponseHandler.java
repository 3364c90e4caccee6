/*
 * Handles the asynchronous reply to the push-list request. On success it decodes the body as
 * UTF-8, parses it into a push list and passes the items to the owning activity's showItems, which
 * adds the list to the screen.
 */
package com.sellerex.reader.ywthings;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sellerex.reader.model.PushListResponse;
import com.sellerex.reader.model.ResponseException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class ThingsResponseHandler extends AsyncHttpResponseHandler {
    final YiwenThingsActivity activity;

    ThingsResponseHandler(YiwenThingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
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
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

    }
}
