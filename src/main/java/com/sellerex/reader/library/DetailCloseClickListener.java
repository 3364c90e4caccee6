/*
 * Closes the book detail activity by finishing it when the close button is clicked.
 */
package com.sellerex.reader.library;

import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailCloseClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
