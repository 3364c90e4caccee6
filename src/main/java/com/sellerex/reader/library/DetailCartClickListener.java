/*
 * Opens the shopping cart screen for the application user's id. canPurchase is called first, but
 * its result is not checked, so the cart opens either way.
 */
package com.sellerex.reader.library;

import android.view.View;

import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.shoppingcart.ShoppingCartActivity;

class DetailCartClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    DetailCartClickListener(BookDetailActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(View v) {
        activity.canPurchase();

        YiwenApplication application = (YiwenApplication)activity.getApplicationContext();
        ShoppingCartActivity.start(v.getContext(), application.getUser().getUserId());
    }
}
