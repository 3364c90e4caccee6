/*
 * Handles the add-to-cart button by asking the detail activity whether the book can be purchased.
 * True shows the added toast, and false shows the already-in-cart toast.
 */
package com.sellerex.reader.library;

import android.view.View;

import com.sellerex.reader.image.AppUtils;
import com.sellerex.yiwenbook.R;

class DetailAddToCartClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailAddToCartClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        if(activity.canPurchase()) {
            AppUtils.showToast(v.getContext(), R.string.shopping_cart_add_success);
        } else {
            AppUtils.showToast(v.getContext(), R.string.shopping_cart_book_exists);
        }
    }
}
