package com.sellerex.reader.library;

import android.view.View;

class DetailOverlayConfirmClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailOverlayConfirmClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // Closes the share menu, then shares the screen to Weixin with the flag true.
        activity.rootLayout.removeView(activity.shareMenu);
        activity.shareScreenToWeixin(true);
    }
}
