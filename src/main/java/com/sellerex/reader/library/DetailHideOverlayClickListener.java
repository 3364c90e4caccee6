package com.sellerex.reader.library;

import android.view.View;

class DetailHideOverlayClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailHideOverlayClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // The share menu is removed first, then the Weibo share starts.
        activity.rootLayout.removeView(activity.shareMenu);
        activity.shareToWeibo();
    }
}
