/*
 * Handles the reply to posting a comment. The JSON "success" field and "result.msg" are read, and
 * the message is shown in every case. Only success 1 closes the writer with result code 1, which
 * makes the comments screen reload.
 */
package com.sellerex.reader.comment;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.yiwenbook.R;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CommitResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final CommitClickListener parent;

    CommitResponseHandler(CommitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // These defaults remain when the body is not valid JSON, so the message is empty and the
        // screen stays open.
        int status = 0;
        String result = "";
        try {
            JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
            status = json.optInt("success", 0);
            JSONObject data = json.optJSONObject("result");
            if (data != null) {
                result = data.optString("msg");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AppUtils.showToast(parent.activity, result);
        if (status == 1) {
            parent.activity.setResult(1, null);
            parent.activity.finish();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Network errors show a fixed message and leave the typed comment in place.
        AppUtils.showToast(parent.activity, R.string.write_comment_failed);
    }
}
