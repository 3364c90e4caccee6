/*
 * Switches the main screen between library and shelf on each click, using the activity's
 * initialized flag as the current state.
 */
package com.sellerex.reader;

import android.view.View;
import android.widget.ImageView;

import com.sellerex.yiwenbook.R;

class ShelfShopToggleListener implements View.OnClickListener {
    final YiWenReaderActivity activity;

    ShelfShopToggleListener(YiWenReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageView shelfShopImage = (ImageView) view;

        // When the flag is true the library shows and the button gets the shelf icon; the flag
        // then flips, so the next click reverses both.
        if (activity.initialized) {
            activity.showLibrary();
            shelfShopImage.setImageResource(R.drawable.icon_shelf);
        } else {
            activity.showShelf();
            shelfShopImage.setImageResource(R.drawable.icon_shop);
        }

        activity.initialized = !activity.initialized;
    }
}
