/*
 * The book detail screen's handler for closing its purchase dialog.
 */
package com.sellerex.reader.library;

import android.view.View;

class DetailPurchaseCancelClickListener implements View.OnClickListener {

    /**
     * Kept to reach the activity's rootLayout and purchaseDialog.
     */
    final BookDetailActivity activity;

    DetailPurchaseCancelClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // Closes the purchase dialog by taking it out of the root layout.
        activity.rootLayout.removeView(activity.purchaseDialog);
    }
}
