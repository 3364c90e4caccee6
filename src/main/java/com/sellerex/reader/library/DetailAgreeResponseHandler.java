/*
 * Finishes an agree request started by DetailAgreeClickListener. On success it raises the book's
 * agree count and shows the new count on the agree button; on failure it leaves the count alone.
 * Both paths cancel the progress dialog and show a toast.
 */
package com.sellerex.reader.library;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.yiwenbook.R;

import org.apache.http.Header;

class DetailAgreeResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    final DetailAgreeClickListener parent;
    final ProgressDialog dialog;

    DetailAgreeResponseHandler(DetailAgreeClickListener theParent,
            ProgressDialog theDialog) {
        parent = theParent;
        dialog = theDialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The status code and body are not read. The count is raised before the label is formatted
        // so the label includes this agree; for example, 7 becomes 8 and the text is formatted
        // with 8.
        parent.activity.bookInfo.incrementAgreeCount();

        TextView agreeButton = (TextView)parent.activity.findViewById(R.id.book_detail_button_agree);

        agreeButton.setText(String.format(parent.activity.getString(R.string.book_detail_agree_text), parent.activity.bookInfo.getAgreeCount()));

        dialog.cancel();

        AppUtils.showToast(parent.activity, R.string.agree_book_ok_text);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        dialog.cancel();

        AppUtils.showToast(parent.activity, R.string.agree_book_failed_text);
    }
}
