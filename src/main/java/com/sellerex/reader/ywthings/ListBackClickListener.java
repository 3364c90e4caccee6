/*
 * Finishes the list activity it was given when the title-bar back button it is set on is clicked.
 */
package com.sellerex.reader.ywthings;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {
    final YiwenThingsActivity activity;

    ListBackClickListener(YiwenThingsActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
