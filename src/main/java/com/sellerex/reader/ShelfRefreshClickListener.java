/*
 * Moves the activity's history list to its next page on click; the clicked view is not used.
 */
package com.sellerex.reader;

import android.view.View;

class ShelfRefreshClickListener implements View.OnClickListener {
    final YiWenReaderActivity activity;

    ShelfRefreshClickListener(YiWenReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.historyList.nextPage();
    }
}
