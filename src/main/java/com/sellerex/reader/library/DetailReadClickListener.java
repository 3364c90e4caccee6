/*
 * Opens the reader activity by explicit class from the detail screen. The intent carries only a
 * true fromDetail flag and names no book.
 */
package com.sellerex.reader.library;

import android.content.Intent;
import android.view.View;

import com.sellerex.reader.YiWenReaderActivity;

class DetailReadClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailReadClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, YiWenReaderActivity.class);
        intent.putExtra("fromDetail", true);
        activity.startActivity(intent);
    }
}
