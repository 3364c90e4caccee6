/*
 * Sends an agree request for the book shown in the detail activity. Each click shows an
 * indeterminate progress dialog and builds the url from the application user's phone value and the
 * book id. The dialog is then passed to DetailAgreeResponseHandler, which closes it whether the
 * request succeeds or fails.
 */
package com.sellerex.reader.library;

import android.app.ProgressDialog;
import android.view.View;

import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.model.ApiUrls;
import com.sellerex.yiwenbook.R;

class DetailAgreeClickListener implements View.OnClickListener {

    final BookDetailActivity activity;
    final YiwenApplication application;

    DetailAgreeClickListener(BookDetailActivity theActivity,
            YiwenApplication theApplication) {
        activity = theActivity;
        application = theApplication;
    }

    @Override
    public void onClick(View v) {
        final ProgressDialog progress = ProgressDialog.show(activity, "",
                v.getContext().getString(R.string.progress_text), true);

        String url = ApiUrls.bookAgreeUrl(
                application.getUser().getPhone(), activity.bookInfo.getId());

        // A new client is made on each click. The request url holds the session key and the book
        // id.
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        client.get(url, new DetailAgreeResponseHandler(DetailAgreeClickListener.this, progress));
    }
}
