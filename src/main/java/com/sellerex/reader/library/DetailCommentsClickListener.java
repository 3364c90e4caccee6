/*
 * Opens the comments screen for the book currently shown in the detail activity, passing only that
 * book's id.
 */
package com.sellerex.reader.library;

import android.view.View;

import com.sellerex.reader.comment.BookCommentsActivity;

class DetailCommentsClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailCommentsClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        BookCommentsActivity.start(activity, activity.bookInfo.getId());
    }
}
