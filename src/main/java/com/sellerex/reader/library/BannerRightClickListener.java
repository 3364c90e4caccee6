/*
 * Opens the detail screen for the book stored in the clicked view's banner tag.
 * GoodThingsBannerAdapter sets that tag, and attaches this listener to a page's right image only
 * when the page has a second book; an untagged view does nothing.
 */
package com.sellerex.reader.library;

import android.view.View;

import com.sellerex.reader.model.BookInfo;
import com.sellerex.yiwenbook.R;

class BannerRightClickListener implements View.OnClickListener {

    final GoodThingsBannerAdapter adapter;

    BannerRightClickListener(GoodThingsBannerAdapter theAdapter) {
        adapter = theAdapter;
    }

    @Override
    public void onClick(View v) {
        BookInfo book = (BookInfo)v.getTag(R.id.good_things_banner_book_tag);
        if(book != null) {
            BookDetailActivity.launch(v.getContext(), book);
        }
    }
}
