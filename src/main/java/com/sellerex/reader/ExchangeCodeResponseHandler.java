/*
 * Receives the reply to a code submission: successful HTTP bodies go to ExchangeCodeJsonHandler,
 * which reads submitter and user from this object, and failed requests toast a network error.
 */
package com.sellerex.reader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.BaseResponse;
import com.sellerex.reader.model.UserAccount;
import com.sellerex.yiwenbook.R;

import org.apache.http.Header;

class ExchangeCodeResponseHandler extends AsyncHttpResponseHandler {
    final ExchangeCodeSubmitListener submitter;
    /**
     * The account whose level the JSON handler updates after a good exchange.
     */
    final UserAccount user;

    ExchangeCodeResponseHandler(ExchangeCodeSubmitListener submitter, UserAccount user) {
        this.submitter = submitter;
        this.user = user;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            BaseResponse response = new ExchangeCodeJsonHandler(this);
            response.parse(responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        AppUtils.showToast(submitter.activity, R.string.net_error);
    }
}
