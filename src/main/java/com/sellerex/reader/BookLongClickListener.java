/*
 * Turns a long press on any shelf item into opening the activity's shelf editor, whichever item
 * was pressed.
 */
package com.sellerex.reader;

import android.view.View;
import android.widget.AdapterView;

class BookLongClickListener implements AdapterView.OnItemLongClickListener {
    final YiWenReaderActivity activity;

    BookLongClickListener(YiWenReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showShelfEditor();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
