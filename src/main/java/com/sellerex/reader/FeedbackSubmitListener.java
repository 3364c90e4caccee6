/*
 * Checks the feedback form and posts it: content and name are each required, and at least one of
 * the QQ and contact fields must be filled. The first check that fails shows its own toast and
 * stops the submit. A form that passes is posted to the guestbook url with the user's phone as
 * "skey", and FeedbackResponseHandler handles the reply.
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

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;
    final EditText contentInput;
    final EditText qqInput;
    final EditText contactInput;
    final EditText nameInput;

    /**
     * Parameters come in the order content, name, qq, contact, which differs from the field order,
     * so callers must pass the inputs in exactly this order.
     */
    FeedbackSubmitListener(FeedbackActivity activity, EditText contentInput, EditText nameInput, EditText qqInput, EditText contactInput) {
        this.qqInput = qqInput;
        this.activity = activity;
        this.nameInput = nameInput;
        this.contentInput = contentInput;
        this.contactInput = contactInput;
    }

    @Override
    public void onClick(View view) {
        YiwenApplication application = (YiwenApplication) activity.getApplication();
        UserAccount user = application.getUser();

        String content = contentInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            AppUtils.showToast(activity, R.string.feedback_error_content_failed);
        } else {
            String name = nameInput.getText().toString();
            if (TextUtils.isEmpty(name)) {
                AppUtils.showToast(activity, R.string.feedback_error_name_failed);
            } else {
                String qq = qqInput.getText().toString();
                String contact = contactInput.getText().toString();
                // The check fails only when both are blank; a QQ number alone or a contact alone
                // is enough.
                if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(contact)) {
                    AppUtils.showToast(activity, R.string.feedback_error_contact_failed);
                } else {
                    AsyncHttpClient client = new AsyncHttpClient();
                    String url = ApiUrls.guestbookUrl();
                    RequestParams params = new RequestParams();
                    params.put("skey", user.getPhone());
                    params.put("name", name);
                    // Both contact fields are posted even when one is empty, as an empty string.
                    params.put("contact", contact);
                    params.put("qq", qq);
                    params.put("content", content);
                    client.post(url, params, new FeedbackResponseHandler(this));
                }
            }
        }
    }
}
