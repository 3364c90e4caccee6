/*
 * Opens the share menu as an overlay over the book detail screen.
 * DetailShareMenuDismissClickListener removes it again.
 */
package com.sellerex.reader.library;

import android.view.View;
import android.widget.FrameLayout;

class DetailShareClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailShareClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // The share menu is added to the root layout, filling it in both directions.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // shareMenu is a single view; a second add while it is still attached throws
        // IllegalStateException.
        activity.rootLayout.addView(activity.shareMenu, lp);
    }
}
