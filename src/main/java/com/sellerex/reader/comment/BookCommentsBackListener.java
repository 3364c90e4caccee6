/*
 * Closes the comments screen when the title bar's back button is tapped.
 */
package com.sellerex.reader.comment;

import android.view.View;

class BookCommentsBackListener implements View.OnClickListener {
    final BookCommentsActivity activity;
    BookCommentsBackListener(BookCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
