/*
 * Opens the detail screen for a tapped book group, passing the name, url and book array of the
 * adapter item at that position. A null item is ignored.
 */
package com.sellerex.reader.library;

import android.view.View;
import android.widget.AdapterView;

import com.sellerex.reader.model.BookGroup;

class LibraryThingsClickListener implements AdapterView.OnItemClickListener {

    final LibraryFrame frame;

    LibraryThingsClickListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        BookGroup group = (BookGroup)parent.getAdapter().getItem(position);
        if(group != null) {
            BookThingsDetailActivity.launch(parent.getContext(),
                    group.getName(), group.getUrl(), group.getBookArray());
        }
    }
}
