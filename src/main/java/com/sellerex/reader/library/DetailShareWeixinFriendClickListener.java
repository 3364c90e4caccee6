/*
 * Share button that closes the menu and calls shareScreenToWeixin with false.
 */
package com.sellerex.reader.library;

import android.view.View;

class DetailShareWeixinFriendClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailShareWeixinFriendClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // Closes the share menu, then shares the screen to Weixin with the flag false.
        activity.rootLayout.removeView(activity.shareMenu);
        // The flag selects the target; the timeline listener passes true.
        activity.shareScreenToWeixin(false);
    }
}
