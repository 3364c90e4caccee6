/*
 * Handles the reply to a feedback post: a successful HTTP body is parsed by an anonymous
 * BaseResponse that shows the feedback_ok toast and closes the screen on data, or toasts the
 * server's "errorMsg" on error; a failed request toasts a network error.
 */
package com.sellerex.reader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.BaseResponse;
import com.sellerex.reader.model.ResponseException;
import com.sellerex.yiwenbook.R;

import org.apache.http.Header;
import org.json.JSONObject;

class FeedbackResponseHandler extends AsyncHttpResponseHandler {
    final FeedbackSubmitListener owner;

    FeedbackResponseHandler(FeedbackSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            new BaseResponse() {
                @Override
                protected void parseData(JSONObject data) {
                    AppUtils.showToast(owner.activity, R.string.feedback_ok);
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
        // The screen stays open, so the form can be sent again.
        AppUtils.showToast(owner.activity, R.string.net_error);
    }
}
