/*
 * Closes the feedback screen on click and sends nothing.
 */
package com.sellerex.reader;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
