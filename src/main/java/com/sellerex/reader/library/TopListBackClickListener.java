/*
 * Closes the top list activity by finishing it when its back control is clicked.
 */
package com.sellerex.reader.library;

import android.view.View;

class TopListBackClickListener implements View.OnClickListener {

    final TopListActivity activity;

    TopListBackClickListener(TopListActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
