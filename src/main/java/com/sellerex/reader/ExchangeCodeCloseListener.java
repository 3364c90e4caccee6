/*
 * Closes the exchange-code screen when its view is clicked, with no other effect.
 */
package com.sellerex.reader;

import android.view.View;

class ExchangeCodeCloseListener implements View.OnClickListener {
    final ExchangeCodeActivity activity;

    ExchangeCodeCloseListener(ExchangeCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
