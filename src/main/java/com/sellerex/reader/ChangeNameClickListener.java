/*
 * Sends the typed name to the server as the current user's new name, but only when the field is
 * not empty; the reply goes to ChangeNameResponseHandler, which is given the new name so it can
 * hand it back.
 */
package com.sellerex.reader;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.UserAccount;
import com.sellerex.yiwenbook.R;

class ChangeNameClickListener implements View.OnClickListener {
    final ChangeNameActivity activity;
    final EditText nameInput;

    ChangeNameClickListener(ChangeNameActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View view) {
        YiwenApplication application = (YiwenApplication) activity.getApplication();
        UserAccount userAccount = application.getUser();
        String newName = nameInput.getText().toString();

        // An empty field only shows an error toast and no request is made.
        if (TextUtils.isEmpty(newName)) {
            AppUtils.showToast(activity, R.string.change_name_error_failed);
        } else {
            AsyncHttpClient client = new AsyncHttpClient();
            // the url is encoded already; the client's own encoding would decode "&" back into it
            client.setURLEncodingEnabled(false);
            // The url carries the user's phone and the new name; the handler is also given newName
            // because the reply is not read for it.
            String url = ApiUrls.changeNameUrl(userAccount.getPhone(), newName);
            client.get(url, new ChangeNameResponseHandler(this, newName));
        }
    }
}
