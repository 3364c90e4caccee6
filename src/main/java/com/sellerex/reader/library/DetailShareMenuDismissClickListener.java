/*
 * Undoes what DetailShareClickListener added.
 */
package com.sellerex.reader.library;

import android.view.View;

/**
 * Closes the share menu by removing it from the root layout.
 */
class DetailShareMenuDismissClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailShareMenuDismissClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // Removing a view that is not a child does nothing, so repeated clicks do no harm.
        activity.rootLayout.removeView(activity.shareMenu);
    }
}
