package com.sellerex.reader.library;

import android.view.View;

class DetailSecondaryClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailSecondaryClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's purchaseCancelListener with the same view.
        activity.purchaseCancelListener.onClick(v);
    }
}
