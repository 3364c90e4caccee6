/*
 * Tracks a book download started by DetailDownloadClickListener and updates its DownloadButton.
 * Progress calls turn byte counts into a fraction for the button, and a failure shows a toast and
 * resets the button text. A success adds the book to the application's shelf, saves the shelf and
 * switches the button to reading mode.
 */
package com.sellerex.reader.library;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.model.BookShelf;
import com.sellerex.reader.view.DownloadButton;
import com.sellerex.yiwenbook.R;

class DetailDownloadCallback extends RequestCallBack {

    final DownloadButton button;
    final YiwenApplication application;
    final DetailDownloadClickListener parent;

    DetailDownloadCallback(DetailDownloadClickListener theParent, DownloadButton theButton, YiwenApplication theApplication) {
        parent = theParent;
        button = theButton;
        application = theApplication;
    }

    @Override
    public void onLoading(long total, long current, boolean toUp) {
        super.onLoading(total, current, toUp);
        // This is float division, so 512 of 2048 bytes gives 0.25. With a total of 0 it gives NaN
        // or infinity instead of throwing.
        float percent = current/(float)total;
        button.setProgress(percent);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        AppUtils.showToast(parent.activity.getApplicationContext(), R.string.book_download_failed);

        button.setText(R.string.button_preview_text);
    }

    @Override
    public void onSuccess(ResponseInfo res) {
        BookShelf bookCollection = application.getBookCollection();
        // When there is no shelf, nothing is recorded, no toast appears and the button keeps its
        // downloading text.
        if(bookCollection != null) {
            bookCollection.addBook(parent.activity.bookInfo);
            bookCollection.saveBooks();

            button.setText(R.string.button_reading_text);
            // After success, clicks on the button go to the activity's readClickListener.
            button.setOnClickListener(parent.activity.readClickListener);
            AppUtils.showToast(parent.activity.getApplicationContext(), R.string.book_download_success);
        }
    }
}
