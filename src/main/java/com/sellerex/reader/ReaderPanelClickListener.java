/*
 * Toggles the activity's sliding menu, passing true, each time its view is clicked.
 */
package com.sellerex.reader;

import android.view.View;

class ReaderPanelClickListener implements View.OnClickListener {
    final YiWenReaderActivity activity;

    ReaderPanelClickListener(YiWenReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.slidingMenu.toggle(true);
    }
}
