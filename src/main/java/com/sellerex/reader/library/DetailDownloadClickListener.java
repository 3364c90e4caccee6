/*
 * Starts downloading the book shown in the detail activity. A click first checks the application's
 * shelf and stops with a toast if the book is already there. Otherwise it removes any file left at
 * the target path, then queues the download in the application's DownloadManager with a
 * DetailDownloadCallback bound to the clicked button. Finally it changes the button text to show
 * the download is under way.
 */
package com.sellerex.reader.library;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.download.DownloadManager;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.model.BookShelf;
import com.sellerex.reader.view.DownloadButton;
import com.sellerex.yiwenbook.R;

class DetailDownloadClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailDownloadClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        YiwenApplication application = (YiwenApplication)activity.getApplicationContext();
        DownloadManager downloadManager = application.getDownloadManager();

        String downloadUrl = activity.bookInfo.getUrl();
        // The target is the book directory for the user's token plus the book's file name, joined
        // with a slash.
        String target = StorageUtils.getBookPath(application.getUser().getToken())
                + "/" + activity.bookInfo.getFileName();

        DownloadButton button = (DownloadButton)v;
        // 检查是否已经下载过
        BookShelf bookCollection = application.getBookCollection();
        if(bookCollection.hasBook(activity.bookInfo.getId())) {
            AppUtils.showToast(application, R.string.book_has_been_downloaded);
            return;
        }

        // A DbException from this block shows the failure toast instead. The button text changes
        // only after addDownload returns.
        try {
            // 删除之前的文件
            if(StorageUtils.fileExists(target)) {
                StorageUtils.deleteFile(target);
            }

            downloadManager.addDownload(downloadUrl, activity.bookInfo.getName(), target,
                    true, false, new DetailDownloadCallback(DetailDownloadClickListener.this, button, application));

            button.setText(R.string.button_downloading_text);
        } catch (DbException e) {
            e.printStackTrace();
            AppUtils.showToast(application, R.string.book_download_failed);
        }
    }
}
