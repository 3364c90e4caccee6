/*
 * Moves the activity's history list to its previous page on click; the clicked view is ignored.
 */
package com.sellerex.reader;

import android.view.View;

class ShelfSyncClickListener implements View.OnClickListener {
    final YiWenReaderActivity activity;

    ShelfSyncClickListener(YiWenReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.historyList.previousPage();
    }
}
