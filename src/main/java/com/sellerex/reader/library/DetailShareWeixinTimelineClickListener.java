/*
 * Share button that closes the menu and calls shareScreenToWeixin with true.
 */
package com.sellerex.reader.library;

import android.view.View;

class DetailShareWeixinTimelineClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailShareWeixinTimelineClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // Closes the share menu, then shares the screen to Weixin with the flag true.
        activity.rootLayout.removeView(activity.shareMenu);
        // Runs after the removal, so the menu is gone even if sharing fails.
        activity.shareScreenToWeixin(true);
    }
}
