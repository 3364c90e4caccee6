/*
 * Opens the comment writer for the current book with request code 1, which
 * BookCommentsActivity.onActivityResult checks before it reloads the list.
 */
package com.sellerex.reader.comment;

import android.content.Intent;
import android.view.View;

class WriteCommentClickListener implements View.OnClickListener {
    final BookCommentsActivity activity;

    WriteCommentClickListener(BookCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, WriteCommentActivity.class);
        i.putExtra("book_id", activity.bookId);
        activity.startActivityForResult(i, 1);
    }
}
