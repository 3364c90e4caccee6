/*
 * Closes the shopping cart screen when the title bar's back button is tapped, by finishing the
 * activity it holds.
 */
package com.sellerex.reader.shoppingcart;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final ShoppingCartActivity activity;

    BackButtonListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
