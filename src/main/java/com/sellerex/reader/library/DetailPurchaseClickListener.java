/*
 * Opens the purchase dialog as an overlay over the book detail screen;
 * DetailPurchaseCancelClickListener takes it away again.
 */
package com.sellerex.reader.library;

import android.view.View;
import android.widget.FrameLayout;

class DetailPurchaseClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailPurchaseClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // The same purchaseDialog view is reused. It must be out of the root layout before the
        // next open, or addView throws IllegalStateException.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The purchase dialog is added to the root layout, filling it in both directions.
        activity.rootLayout.addView(activity.purchaseDialog, lp);
    }
}
