package com.sellerex.reader.comment;

import android.view.View;

import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.reader.model.UserAccount;

class CommitClickListener implements View.OnClickListener {
    final WriteCommentActivity activity;
    final YiwenApplication application;
    final int bookId;

    CommitClickListener(WriteCommentActivity activity, YiwenApplication application, int bookId) {
        this.activity = activity;
        this.application = application;
        this.bookId = bookId;
    }

    @Override
    public void onClick(View view) {
        // The user is read at click time, and the phone serves as identity.
        UserAccount user = application.getUser();
        String comment = activity.commentInput.getText().toString();
        // The input text is sent even when empty.
        String url = ApiUrls.addBookCommentUrl(user.getPhone(), bookId, comment);
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        // the url is encoded already; the client's own encoding would decode "&" back into it
        client.setURLEncodingEnabled(false);
        client.get(url, new CommitResponseHandler(this));
    }
}
