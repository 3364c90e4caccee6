/*
 * Tab button that switches the library frame to its good-things view.
 */
package com.sellerex.reader.library;

import android.view.View;

/**
 * Click handler that switches the library frame to its good-things view.
 */
class LibraryGoodThingsTabClickListener implements View.OnClickListener {

    final LibraryFrame frame;

    LibraryGoodThingsTabClickListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    @Override
    public void onClick(View v) {
        // All switching happens in the frame.
        frame.showGoodThings();
    }
}
