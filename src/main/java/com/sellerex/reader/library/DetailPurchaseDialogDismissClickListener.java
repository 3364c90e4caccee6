/*
 * Dismisses the purchase dialog through the activity's cancel listener, so both ways of closing
 * behave the same.
 */
package com.sellerex.reader.library;

import android.view.View;

class DetailPurchaseDialogDismissClickListener implements View.OnClickListener {

    /**
     * Kept to reach the activity's purchaseCancelListener.
     */
    final BookDetailActivity activity;

    DetailPurchaseDialogDismissClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's purchaseCancelListener with the same view.
        activity.purchaseCancelListener.onClick(v);
    }
}
