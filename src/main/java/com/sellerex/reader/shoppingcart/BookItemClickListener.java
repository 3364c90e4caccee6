/*
 * Opens the detail screen for a tapped cart row: it asks the list's own adapter for the BookInfo
 * at that position and passes it, with the list's context, to BookDetailActivity.launch.
 */
package com.sellerex.reader.shoppingcart;

import android.view.View;
import android.widget.AdapterView;

import com.sellerex.reader.library.BookDetailActivity;
import com.sellerex.reader.model.BookInfo;

class BookItemClickListener implements AdapterView.OnItemClickListener {

    final ShoppingCartActivity activity;

    BookItemClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        BookInfo  bi = (BookInfo)adapterView.getAdapter().getItem(position);
        BookDetailActivity.launch(adapterView.getContext(), bi);
    }

}
