/*
 * Share button for shareToWeibo; it closes the overlay menu before sharing.
 */
package com.sellerex.reader.library;

import android.view.View;

class DetailShareWeiboClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailShareWeiboClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // The share menu is removed first, then the Weibo share starts.
        activity.rootLayout.removeView(activity.shareMenu);
        // Runs after the removal, so the menu is gone even if sharing fails.
        activity.shareToWeibo();
    }
}
