/*
 * Finishes the detail activity it was given when the title-bar back button it is set on is
 * clicked.
 */
package com.sellerex.reader.ywthings;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final YiwenThingsDetailActivity activity;

    DetailBackClickListener(YiwenThingsDetailActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
