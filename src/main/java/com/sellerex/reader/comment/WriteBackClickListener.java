/*
 * Closes the comment writer without posting, so no result code 1 is set and the list is not
 * reloaded.
 */
package com.sellerex.reader.comment;

import android.view.View;

class WriteBackClickListener implements View.OnClickListener {
    final WriteCommentActivity activity;

    WriteBackClickListener(WriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
