/*
 * Parses a successful code-exchange reply: the data callback reads the balance, formats it in
 * hundredths, stores the unscaled value as the user's level, toasts the new figure and closes the
 * screen, while error replies toast a failure.
 */
package com.sellerex.reader;

import android.text.TextUtils;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.BaseResponse;
import com.sellerex.reader.model.ResponseException;
import com.sellerex.yiwenbook.R;

import org.json.JSONObject;

class ExchangeCodeJsonHandler extends BaseResponse {
    final ExchangeCodeResponseHandler parent;

    ExchangeCodeJsonHandler(ExchangeCodeResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    protected void parseData(JSONObject data) throws ResponseException {
        super.parseData(data);
        // optInt gives 0 when "balance" is missing; the int becomes a string and is parsed back
        // below, which cannot fail.
        String level = data.optInt("balance") + "";
        // Dividing by 100 scales the value, so a balance of 1234 reaches formatFloat as 12.34.
        String levelNum = AppUtils.formatFloat((float) Integer.valueOf(level) / 100);
        if (TextUtils.isEmpty(levelNum)) {
            AppUtils.showToast(parent.submitter.activity, R.string.exchange_failed);
        } else {
            parent.user.setLevel(Integer.valueOf(level));
            String content = parent.submitter.activity.getString(R.string.exchange_ok) + levelNum;
            AppUtils.showToast(parent.submitter.activity, content);
            parent.submitter.activity.finish();
        }
    }

    @Override
    protected void parseError(JSONObject result) {
        super.parseError(result);
        AppUtils.showToast(parent.submitter.activity, R.string.exchange_failed);
    }
}
