/*
 * Receives the reply to a name change: a successful HTTP body is parsed by an anonymous
 * BaseResponse whose data callback returns the new name to the calling screen and closes it, and
 * whose error callback toasts the server's message. A failed request only toasts a network error.
 */
package com.sellerex.reader;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.BaseResponse;
import com.sellerex.reader.model.ResponseException;
import com.sellerex.yiwenbook.R;

import org.apache.http.Header;
import org.json.JSONObject;

class ChangeNameResponseHandler extends AsyncHttpResponseHandler {
    final ChangeNameClickListener owner;
    /**
     * The name that was sent; the result intent is filled from this rather than from the reply.
     */
    final String newName;

    ChangeNameResponseHandler(ChangeNameClickListener owner, String newName) {
        this.owner = owner;
        this.newName = newName;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            new BaseResponse() {
                @Override
                protected void parseData(JSONObject data) {
                    // Only a name the server saved goes back to the caller.
                    Intent intent = new Intent();
                    intent.putExtra("name", newName);
                    // The caller receives result code 1 with the "name" extra, and finish then
                    // closes the screen.
                    owner.activity.setResult(1, intent);
                    owner.activity.finish();
                }

                @Override
                protected void parseError(JSONObject result) {
                    AppUtils.showToast(owner.activity, result.optString("errorMsg"));
                }
            }.parse(responseBody);
        } catch (ResponseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        AppUtils.showToast(owner.activity, R.string.net_error);
    }
}
