/*
 * Submits the typed exchange code for the current user when the field is not empty, posting it as
 * the "code" form field to a url built from the user's phone. ExchangeCodeResponseHandler gets the
 * reply together with the account it should update.
 */
package com.sellerex.reader;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.UserAccount;
import com.sellerex.yiwenbook.R;

class ExchangeCodeSubmitListener implements View.OnClickListener {
    final ExchangeCodeActivity activity;
    final EditText codeInput;

    ExchangeCodeSubmitListener(ExchangeCodeActivity activity, EditText codeInput) {
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View view) {
        YiwenApplication application = (YiwenApplication) activity.getApplication();
        UserAccount user = application.getUser();

        String code = codeInput.getText().toString();
        // An empty code only shows a toast and sends nothing.
        if (TextUtils.isEmpty(code)) {
            AppUtils.showToast(activity, R.string.change_name_error_failed);
        } else {
            AsyncHttpClient client = new AsyncHttpClient();
            String url = ApiUrls.useCodeUrl(user.getPhone());

            RequestParams params = new RequestParams();
            params.put("code", codeInput.getText());
            // The user passed here is the one whose level changes when the reply succeeds.
            client.post(url, params, new ExchangeCodeResponseHandler(this, user));
        }
    }
}
